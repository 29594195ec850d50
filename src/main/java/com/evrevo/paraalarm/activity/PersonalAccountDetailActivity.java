/*
 * Shows the user's job billing records as a list that pages in from the billing service, with
 * pull-to-refresh and load-more. loadPage sends a request for the current page and pageSize and
 * hands the response to PersonalAccountDetailSubscriber. parseJobAccounts turns a response body
 * into JobAccount objects. finishRefreshOrLoad ends whichever loading state is active. The refresh
 * and load-more listeners receive this activity, and initData resets to page 0 before the first
 * load.
 */
package com.evrevo.paraalarm.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.evrevo.paraalarm.R;
import com.evrevo.paraalarm.adapter.JobAccountDetailAdapter;
import com.evrevo.paraalarm.model.JobAccount;
import com.evrevo.paraalarm.service.ApiProvider;
import com.evrevo.paraalarm.widget.RefreshView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PersonalAccountDetailActivity extends BaseActivity {

    JobAccountDetailAdapter detailAdapter;
    @Bind(R.id.list_view)
    ListView mDetailLV;
    @Bind(R.id.refresh_view)
    RefreshView mRefreshView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_account_detail);
    }

    @Override
    protected void setupActionBar() {

        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(R.layout.actionbar_base);

            TextView titleTV = (TextView) findViewById(R.id.actionbar_title);
            titleTV.setText(getString(R.string.personal_account_activity_personal_account));

            findViewById(R.id.actionbar_back).setOnClickListener(new PersonalAccountDetailFinishListener(this));
        }
    }

    /**
     * loadPage reads page and pageSize when it is called, so page has to be changed before the
     * call, never after. Pages count from 0, 50 rows each.
     */
    int page = 0;
    int pageSize = 50;
    boolean canLoadMore = true;

    @Override
    protected void initData() {
        super.initData();

        //start with page = 0
        page = 0;

        // Shows the full-screen loading state; the final branch of finishRefreshOrLoad is what
        // clears it.
        showLoading();

        loadPage();
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        //list config
        mRefreshView.setOnRefreshListener(new PersonalAccountDetailRefreshListener(this));
        // Load-more has to be switched on explicitly; without it the load listener below would not
        // be triggered.
        mRefreshView.setLoadEnable(true);
        mRefreshView.setOnLoadListener(new PersonalAccountDetailLoadMoreListener(this));

        detailAdapter = new JobAccountDetailAdapter(this, null);
        mDetailLV.setAdapter(detailAdapter);
    }

    private String dataKey = "data";

    /**
     * Never returns null. Malformed JSON or a missing "data" key gives an empty list. A
     * JSONException partway through the loop keeps the accounts already added, for example 3 of 5.
     */
    final List<JobAccount> parseJobAccounts(String jsonContent) {

        List<JobAccount> jobAccounts = new ArrayList<>();

        try {

            JSONObject jsonObject = new JSONObject(jsonContent);
            JSONArray jsonArray = jsonObject.getJSONArray(dataKey);

            for (int i = 0; i < jsonArray.length(); i++) {
                // Each array element is re-serialised with getString and parsed on its own by
                // JobAccount.fromJson.
                JobAccount jobAccount = JobAccount.fromJson(jsonArray.getString(i));
                jobAccounts.add(jobAccount);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jobAccounts;
    }

    //string for mock
    private String mockJson = "{" +
            "  \"data\": [" +
            "    {" +
            "      \"account\": \"alpha@demo.example\"," +
            "      \"cashAmount\": 0," +
            "      \"centerId\": \"GUANGZHOU\"," +
            "      \"cores\": 24," +
            "      \"costTime\": 7," +
            "      \"costVantage\": 0," +
            "      \"endTime\": 1449814072000," +
            "      \"jobId\": \"2488\"," +
            "      \"jobName\": \"\"," +
            "      \"payAccount\": \"alpha@demo.example\"," +
            "      \"payStatus\": \"done\"," +
            "      \"payTime\": 1450940071000," +
            "      \"payUserId\": \"199\"," +
            "      \"pointAmount\": 0," +
            "      \"startTime\": 1449814065000," +
            "      \"userId\": \"199\"" +
            "    }," +
            "    {" +
            "      \"account\": \"beta@demo.example\"," +
            "      \"cashAmount\": 80," +
            "      \"centerId\": \"GUANGZHOU\"," +
            "      \"cores\": 24," +
            "      \"costTime\": 8," +
            "      \"costVantage\": 80," +
            "      \"endTime\": 1458122612000," +
            "      \"jobId\": \"A138134\"," +
            "      \"jobName\": \"vasp\"," +
            "      \"payAccount\": \"alpha@demo.example\"," +
            "      \"payStatus\": \"done\"," +
            "      \"payTime\": 1458209087000," +
            "      \"payUserId\": \"199\"," +
            "      \"pointAmount\": 0," +
            "      \"startTime\": 1458122604000," +
            "      \"userId\": \"SELF-E81EPq3Dx0SxzPGNZInTKogYvvgqPFxKhvOIl2f23Kw\"" +
            "    }" +
            "  ]" +
            "}";

    //get data && load result
    final void loadPage() {

        // The subscription is not stored, so nothing here cancels it if the activity goes away
        // first.
        ApiProvider.getBillingService().queryJobBilling(page, pageSize)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PersonalAccountDetailSubscriber(this));
    }


    //call back
    final void finishRefreshOrLoad() {

        // Only one state is cleared per call, checked in order: pull-to-refresh first, then
        // load-more. If neither is active, the call ends the initial loading view shown by
        // initData.
        if (mRefreshView.isRefreshing()) {
            mRefreshView.setRefreshing(false);
        } else if (mRefreshView.isLoading()) {
            mRefreshView.setLoading(false);
        } else {
            hideStateViews();
        }
    }
}
