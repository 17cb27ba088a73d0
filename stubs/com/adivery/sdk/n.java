package com.adivery.sdk;

/** Stand-in for an internal class of the Adivery SDK. */
public class n { public static void a(android.app.Application application) {} }
