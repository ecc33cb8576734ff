package com.aldaren.transdevconnect.fragment;

/**
 * One page of the inbox pager. It is InboxListFragment under the name InboxMainFragment uses: the
 * message list from the activity-scoped InboxVM.
 */
public class DashboardFragment extends InboxListFragment {
}
