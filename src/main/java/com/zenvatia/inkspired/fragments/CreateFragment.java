package com.zenvatia.inkspired.fragments;

import android.webkit.WebView;

/**
 * Holds the web view that the shipped CreateFragment_ViewBinding binds (id webView2). Nothing in
 * the app opens this fragment.
 */
public class CreateFragment extends BaseFragment {

    WebView web;
}
