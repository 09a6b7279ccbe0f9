/*
 * Holds this app's two custom permission names as string constants inside the nested permission
 * class.
 */
package com.welletor.falcross;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.welletor.falcross.permission.C2D_MESSAGE";
    public static final String RECEIVE_ADM_MESSAGE = "com.welletor.falcross.permission.RECEIVE_ADM_MESSAGE";
  }
}
