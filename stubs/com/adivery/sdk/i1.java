package com.adivery.sdk;

/** Stand-in for an internal class of the Adivery SDK. */
public class i1 { public static void a(i1 value) {} }
