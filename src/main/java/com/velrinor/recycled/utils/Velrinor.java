/*
 * Holds one shared public string constant, LOG, and nothing else.
 */
package com.velrinor.recycled.utils;

public class Velrinor {

	public static final String LOG = "Velrinor.LOG";
}
