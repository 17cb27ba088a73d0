package com.adivery.sdk;

/** Stand-in for an internal class of the Adivery SDK. */
public class p1 { public static void f(p1 value) {} }
