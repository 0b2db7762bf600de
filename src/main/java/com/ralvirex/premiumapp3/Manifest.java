package com.ralvirex.premiumapp3;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    /**
     * Permission name built from the application id in BuildConfig.APPLICATION_ID.
     */
    public static final String C2D_MESSAGE = "com.example.taxiapp.permission.C2D_MESSAGE";
  }
}
