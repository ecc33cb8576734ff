/*
 * Shows one of two news feeds in a vertical list, picked by the isMyCity flag that the constructor
 * or initdata sets before the view is built. onActivityCreated fills the list with either a
 * NewsAdapter for local news or a GeneralNewsAdapter for RSS channel items, using whatever data
 * the refresh methods have already stored. Once the matching adapter exists, the refresh methods
 * store new data, pass it straight to that adapter and show or hide the empty-state image. In both
 * modes a tap on an item is reported to NewsVM as an article read.
 */
package com.aldaren.transdevconnect.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.adapters.GeneralNewsAdapter;
import com.aldaren.transdevconnect.adapters.NewsAdapter;
import com.aldaren.transdevconnect.model.ServerResponse.MyNewsResponse;
import com.aldaren.transdevconnect.model.ServerResponse.RssResponse;
import com.aldaren.transdevconnect.viewModel.fragmentViewModel.NewsVM;

import java.util.List;

public class NewsListFragment extends BaseFragment  {
    /**
     * Local news last given to refreshMycityList. It is kept so that data arriving before the view
     * exists is shown when onActivityCreated runs. Null means nothing has arrived yet.
     */
    List<MyNewsResponse.MyNewsDataResponseBean.NewsDataBean> list =null;
    /**
     * RSS channel last given to refreshGeneralNewsList, kept for the same reason as list.
     */
    RssResponse.RssBean.ChannelBean generalNews =null;
    RecyclerView recyclerView;
    NewsAdapter newsAdapter;
    ImageView noRecordFound;
    protected GeneralNewsAdapter generalNewsAdapter;
    /**
     * True selects local news and false the RSS channel. It must be set before onActivityCreated,
     * because that is where the adapter is chosen; changing it later does not swap adapters.
     */
    boolean isMyCity ;

    NewsVM newsVM;

    /**
     * Public no-argument constructor, which the framework needs when it recreates a fragment.
     * isMyCity is then false and newsVM null until initdata is called.
     */
    public NewsListFragment() {

    }

    public NewsListFragment(boolean isMyCity,NewsVM newsVM) {
        this.isMyCity=isMyCity;
        this.newsVM=newsVM;
    }
    /**
     * Sets the same two values as the two-argument constructor, for an instance built with the
     * no-argument one.
     */
    public void initdata(boolean isMyCity,NewsVM newsVM) {
        this.isMyCity=isMyCity;
        this.newsVM=newsVM;

    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news_list,container,false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views exist only after onCreateView has returned the inflated layout, so they are
        // looked up here.
        recyclerView = getView().findViewById(R.id.recyclerView);
        noRecordFound = getView().findViewById(R.id.no_record_found);
        noRecordFound.setContentDescription(getString(R.string.nrf));
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        if(isMyCity){
            newsAdapter = new NewsAdapter(getContext(), new NewsAdapter.ItemClickListner() {
                @Override
                public void onClick(MyNewsResponse.MyNewsDataResponseBean.NewsDataBean itemBean) {
                    // Local items are reported with the fixed category LOCAL and an empty article
                    // id, so nothing from the tapped item is passed on.
                    newsVM.processToNewsSaveArticleRead(getContext(),"LOCAL","");
                }
            });
            recyclerView.setAdapter(newsAdapter);
            // Null and an empty list both show the no-record image. A non-empty list leaves the
            // image as the layout set it.
            if( list != null) {
                newsAdapter.refreshList(list);
                if (list.size() == 0)
                    noRecordFound.setVisibility(View.VISIBLE);
            }else{
                noRecordFound.setVisibility(View.VISIBLE);
            }


        }else{
               generalNewsAdapter = new GeneralNewsAdapter(getContext(), new GeneralNewsAdapter.ItemClickListner() {
                @Override
                public void onClick(RssResponse.RssBean.ChannelBean.ItemBean itemBean,String category,String articleId) {
                    // RSS taps pass on the category and article id that the adapter supplies with
                    // the item.
                    newsVM.processToNewsSaveArticleRead(getContext(),category,articleId);
                }
            });
            recyclerView.setAdapter(generalNewsAdapter);
            if( generalNews != null) {
                generalNewsAdapter.refreshList(generalNews.getItem());
                if (generalNews.getItem().size() == 0)
                    noRecordFound.setVisibility(View.VISIBLE);
            }else{
                noRecordFound.setVisibility(View.VISIBLE);
            }


        }
    }
    /**
     * Before onActivityCreated the adapter is null, so the list is only stored and applied later.
     * Afterwards it goes straight to the adapter, and the image is shown for a null or empty list
     * and hidden otherwise.
     */
    public void refreshMycityList(List<MyNewsResponse.MyNewsDataResponseBean.NewsDataBean> list){
        this.list=list;
        if (newsAdapter != null) {
            newsAdapter.refreshList(list);
            noRecordFound.setVisibility(list == null || list.size() == 0 ? View.VISIBLE : View.GONE);
        }
   }
    /**
     * Follows the same pattern as refreshMycityList. Once the adapter exists, generalNews must be
     * non-null because getItem is called on it; only its item list is checked for null.
     */
    public void refreshGeneralNewsList( RssResponse.RssBean.ChannelBean generalNews){
        this.generalNews =generalNews;
        if (generalNewsAdapter != null) {
            generalNewsAdapter.refreshList(generalNews.getItem());
            noRecordFound.setVisibility(generalNews.getItem() == null || generalNews.getItem().size() == 0 ? View.VISIBLE : View.GONE);
        }
   }


}
