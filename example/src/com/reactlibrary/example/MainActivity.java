package com.reactlibrary.example;

import com.facebook.react.ReactActivity;

/**
 * The app's main screen, where its JavaScript runs.
 */
public class MainActivity extends ReactActivity {
}
