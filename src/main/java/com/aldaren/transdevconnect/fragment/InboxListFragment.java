/*
 * Shows the user's inbox messages in a vertical RecyclerView backed by InboxAdapter, with a
 * no-record label when there are none. onCreateView inflates the data-bound layout, and
 * onActivityCreated then fetches the activity-scoped InboxVM, builds the adapter and attaches it.
 * Callers push new message lists through refreshList, which sets the label's visibility and
 * forwards the list to the adapter, so it is only useful after both lifecycle steps have run.
 */
package com.aldaren.transdevconnect.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.adapters.InboxAdapter;
import com.aldaren.transdevconnect.databinding.FragmentInboxListBinding;
import com.aldaren.transdevconnect.model.ServerResponse.GetMyMessageDataResponse;
import com.aldaren.transdevconnect.viewModel.fragmentViewModel.InboxVM;

import java.util.List;
import java.util.Objects;

public class InboxListFragment extends BaseFragment {

    FragmentInboxListBinding binding;
    InboxAdapter inboxAdapter;
    public InboxListFragment() {
    }

    /**
     * Whatever the constructor stores here is replaced in onActivityCreated by the instance the
     * activity's ViewModelProvider returns, so the adapter always gets that shared one.
     */
    InboxVM inboxVM;
    public InboxListFragment(InboxVM inboxVM)
    {
        this.inboxVM = inboxVM;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        loadLocale();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_inbox_list, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        inboxVM = ViewModelProviders.of(Objects.requireNonNull(getActivity())).get(InboxVM.class);
        inboxAdapter = new InboxAdapter(getContext(), inboxVM);
        LinearLayoutManager expensiveDetailLayoutManager = new LinearLayoutManager(getContext());
        binding.myMessageInsideRecyclerview.setLayoutManager(expensiveDetailLayoutManager);
        binding.myMessageInsideRecyclerview.setItemAnimator(new DefaultItemAnimator());
        binding.myMessageInsideRecyclerview.setAdapter(inboxAdapter);
        // Seeds the adapter with null before any messages arrive through refreshList.
        inboxAdapter.refreshList(null);
    }

    public void refreshList(List<GetMyMessageDataResponse.MessageDataResponseBean.MessageDetailsBean> messageList)
    {
        try{

            // A null or empty list shows the no-record label, while a list of, say, 3 messages
            // hides it. If this runs before the view and adapter exist, the exception is caught
            // and only printed.
            if (messageList!=null&&messageList.size()!=0){
                binding.noRecordFound.setVisibility(View.GONE);
            }
            else{
                binding.noRecordFound.setVisibility(View.VISIBLE);
            }

        inboxAdapter.refreshList(messageList);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
