package com.adivery.sdk;

/** Stand-in for an internal class of the Adivery SDK. */
public class n0 { public static void a(n0 value) {} }
