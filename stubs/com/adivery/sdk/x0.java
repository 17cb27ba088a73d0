package com.adivery.sdk;

/** Stand-in for an internal class of the Adivery SDK. */
public class x0 { public static void d(Runnable runnable) {} }
