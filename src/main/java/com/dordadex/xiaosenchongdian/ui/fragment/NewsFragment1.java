/*
 * Lists news items of one type in a RecyclerView with pull-to-refresh. onCreateView reads the type
 * argument, sets up the adapter and starts a request. initData builds a condition that filters on
 * the type, and getNewsData sends it on the io scheduler and delivers the list on the main thread.
 * A swipe repeats the same request, and tapping a row opens its destination URL in
 * WebViewActivity.
 */
package com.dordadex.xiaosenchongdian.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zmbp.mzsenyuan.R;
import com.dordadex.xiaosenchongdian.bean.NewsBean;
import com.dordadex.xiaosenchongdian.bean.param.NewsParam;
import com.dordadex.xiaosenchongdian.http.HttpClient;
import com.dordadex.xiaosenchongdian.http.retrofit.HttpResultSubscriber;
import com.dordadex.xiaosenchongdian.ui.activity.WebViewActivity;
import com.dordadex.xiaosenchongdian.ui.adapter.NewsAdapter;
import com.dordadex.xiaosenchongdian.ui.widget.MyDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewsFragment1 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
	/**
	 * Defaults to "1"; when arguments are present it is replaced from "news_type", and it chooses
	 * both the query filter and the page title.
	 */
	private String type="1";//动态
	private RecyclerView recv;
	private NewsAdapter newsAdapter;
	private List<NewsBean> newsBeanList;
	private SwipeRefreshLayout swipeRefreshLayout;

	/**
	 * Stores the type in the arguments so it is read back in onCreateView.
	 */
	public static NewsFragment1 getInstance(String type) {
		NewsFragment1 newsFragment = new NewsFragment1();
		Bundle bundle = new Bundle();
		bundle.putString("news_type", type);
		newsFragment.setArguments(bundle);
		return newsFragment;
	}



	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v= inflater.inflate(R.layout.recv, container, false);

		Bundle args=getArguments();
		if (null != args) {
			// getString returns null for a bundle without the key, so type can end up null here.
			type = args.getString("news_type");
		}
		recv=(RecyclerView)v.findViewById(R.id.recv);
		swipeRefreshLayout=(SwipeRefreshLayout)v.findViewById(R.id.swipe_refresh);
		swipeRefreshLayout.setOnRefreshListener(this);

		initRecview();
		initData();
		return v;

	}



	/**
	 * Sends key get_product_list with one condition, type = <type>; for type "2" that condition is
	 * {code:"type", op:"=", value:"2"}.
	 */
	private void initData() {
		NewsParam newsParam=new NewsParam();
		newsParam.setKey("get_product_list");
		JSONObject jsonParam=newsParam.getJsonParam();
		JSONArray conditionArray=new JSONArray();
		JSONObject conditionObject=new JSONObject();

		conditionObject.put("code", "type");
		conditionObject.put("op", "=");
		conditionObject.put("value", type);
		conditionArray.add(conditionObject);

		jsonParam.put("condition",conditionArray);
		// If encrytData returns null, getNewsData does nothing and the refresh spinner is not
		// shown.
		Map<String, String> map = encrytData(jsonParam,"query_data");
		getNewsData(map);//获取新闻资讯数据

	}

	private void getNewsData(Map<String, String> map) {
		if(map!=null){
			if (swipeRefreshLayout!=null)swipeRefreshLayout.setRefreshing(true);//设置刷新；
			// Registered through addSubscription; on success the returned list replaces the
			// adapter's data.
			addSubscription(HttpClient.Builder.getAppService().getNewsData(map)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new HttpResultSubscriber<List<NewsBean>>() {
						@Override
						public void _onError(String msg, int code) {
							if (swipeRefreshLayout!=null)swipeRefreshLayout.setRefreshing(false);//设置停止刷新；
						}

						@Override
						public void onSuccess(List<NewsBean> newsBeanListRet) {
							if (swipeRefreshLayout!=null)swipeRefreshLayout.setRefreshing(false);//设置停止刷新；
							// A null result stops the spinner but leaves the current list shown.
							if (newsBeanListRet!=null){
								newsBeanList=newsBeanListRet;
								newsAdapter.setNewData(newsBeanList);}

						}
					}));
		}

	}

	/*
* 初始化RecyclerView
*/
	private void initRecview() {
		// Keeps an existing list and adapter rather than creating new ones.
		newsBeanList=this.newsBeanList!=null ? newsBeanList : new ArrayList<NewsBean>();


		newsAdapter=newsAdapter !=null ?newsAdapter : new NewsAdapter(R.layout.item_news,newsBeanList);

		newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// Types other than "1" and "2" open nothing; "1" is titled 动态 and "2" 新闻.
				if(newsBeanList!=null){
					if(newsBeanList.get(position) !=null){
					String url=newsBeanList.get(position).getDestination_url();
					if("1".equals(type)) {
						WebViewActivity.actionStart(getActivity(), url, "动态");}
					if("2".equals(type)) {
						WebViewActivity.actionStart(getActivity(), url,"新闻");}

					}
				}

			}
		});

		LinearLayoutManager layoutManager=new LinearLayoutManager(getContext());

		recv.setAdapter(newsAdapter);
		recv.setLayoutManager(layoutManager);
		recv.addItemDecoration(new MyDecoration(getContext(), LinearLayoutManager.VERTICAL));

	}


	@Override
	public void onRefresh() {
		// A pull re-sends the same query for the current type.
		initData();
	}

}
