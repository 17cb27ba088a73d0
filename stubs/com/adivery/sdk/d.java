package com.adivery.sdk;

/** Stand-in for an internal class of the Adivery SDK. */
public class d { public static class b_2 {} }
