/*
 * Root activity for the app, inheriting all behaviour from TiRootActivity.
 */
package com.valnovia.app4legal;

import org.appcelerator.titanium.TiRootActivity;

public final class App4legalActivity extends TiRootActivity
{
}
