package com.adivery.sdk;

/** Stand-in for an internal class of the Adivery SDK. */
public class q1 { public static class a { public void a(a value) {} } }
