package com.adivery.sdk;

/** Stand-in for an internal class of the Adivery SDK. */
public class s1 { public static void b(String value) {} }
