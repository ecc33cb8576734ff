package com.aldaren.transdevconnect.fragment;

/**
 * The inbox tab that NavActivity opens. It is InboxMainFragment under the name NavActivity uses:
 * the duration filter over two DashboardFragment pages, unread and all.
 */
public class InboxFragment extends InboxMainFragment {
}
