package com.elrivik.daily;

/**
 * Location helper that advance, deal and reg create; they call nothing on it.
 */
public class MyLocation {
}
