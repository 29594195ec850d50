/*
 * Shows the account balance and a line chart of daily CPU hours, with a link to the job-level
 * details. initData shows a loading dialog and starts loadBalance, whose result goes to
 * PersonalAccountBillingSubscriber. loadRecentData asks for a week of usage and passes the result
 * to PersonalAccountResultSubscriber. parseChartData styles the chart, stores the response's data
 * array in chartData and has createLineData build the plotted series from that field. bindViews
 * must have set chart before parseChartData runs, or the chart calls fail.
 */
package com.evrevo.paraalarm.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.evrevo.paraalarm.R;
import com.evrevo.paraalarm.service.ApiProvider;
import com.evrevo.paraalarm.util.CommonUtils;
import com.evrevo.paraalarm.util.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PersonalAccountActivity extends BaseActivity {

    /**
     * Package-private rather than private because the generated binder assigns it directly.
     */
    @Bind(R.id.personal_account_balance)
    TextView mBalanceTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_account);

    }

    @Override
    protected void setupActionBar() {

        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(R.layout.actionbar_base);

            TextView titleTV = (TextView) findViewById(R.id.actionbar_title);
            titleTV.setText(getString(R.string.personal_account_activity_personal_account));

            findViewById(R.id.actionbar_back).setOnClickListener(new PersonalAccountFinishListener(this));
        }
    }

    /**
     * Package-private so the generated binder can invoke it on a debounced click.
     */
    @OnClick(R.id.personal_account_detail)
    void onClickDetailClick() {

        Intent detailIntent = new Intent(this, PersonalAccountDetailActivity.class);
        startActivity(detailIntent);
    }

    @Override
    protected void initData() {
        super.initData();

        // The loading dialog goes up before the balance request starts; hiding it is not done in
        // this file.
        showLoadingDialog();

        loadBalance();
    }

    private LineChart chart;

    @Override
    protected void bindViews() {
        super.bindViews();

        // The chart is looked up by hand rather than through @Bind, so the binder's unbind leaves
        // this field untouched.
        chart = (LineChart) findViewById(R.id.chart1);
    }


    /**
     * Expected response shape: a top-level "data" array whose elements carry a "date" string and
     * an integer "cpu_time" in seconds.
     */
    private String dataKey = "data";
    private String dateKey = "date";
    private String cpuTimeKey = "cpu_time";

    //parse &  bind data
    final void parseChartData(String jsonContent) {

        try {

            // Styling comes before parsing, so the chart gets its no-data text and axes even when
            // the JSON is malformed or the array is empty.
            setupChart();

            JSONObject cpuJson = new JSONObject(jsonContent);

            //parse property
            JSONArray contentArray;

            // org.json throws here instead of returning null when "data" is missing or not an
            // array. That case ends in the catch below and leaves the chart empty.
            contentArray = cpuJson.getJSONArray(dataKey);

            if (contentArray != null && contentArray.length() > 0) {

                // createLineData reads this field rather than taking a parameter, so it must be
                // assigned first. An empty array skips the assignment and keeps whatever chartData
                // held before.
                chartData = contentArray;

                // set data
                LineData lineData = createLineData();
                chart.setData(lineData);
                chart.invalidate();
            }

        } catch (JSONException e) {
            Logger.error(getClass().getName(), e.getMessage() + "---" + e.toString());
        }
    }

    private JSONArray chartData;

    private void setupChart() {

        //setup border
        chart.setDrawBorders(false);

        chart.setDescription("");
        chart.setNoDataTextDescription(getResources().getString(R.string.personal_account_activity_chart_no_data));

        // touch events
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setPinchZoom(false);

        chart.setBackgroundColor(Color.WHITE);

        XAxis xAxis = chart.getXAxis();

        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setAxisLineColor(Color.parseColor("#c8c8c8"));
        xAxis.setAxisLineWidth(0.5f);

        xAxis.setTextColor(Color.parseColor("#c8c8c8"));

        // X labels are the date strings from createLineData, passed through BalanceAxisFormatter.
        xAxis.setValueFormatter(new BalanceAxisFormatter(this));

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setAxisLineColor(Color.parseColor("#c8c8c8"));
        leftAxis.setAxisLineWidth(0.5f);

        leftAxis.setTextColor(Color.parseColor("#c8c8c8"));

        // minimum value is 0
        leftAxis.setAxisMinValue(0f);

        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawZeroLine(false);
        leftAxis.enableGridDashedLine(2f, 2f, 0f);

        // Leaves 50 percent headroom above the highest value, so the peak point does not touch the
        // top edge.
        leftAxis.setSpaceTop(50f);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        Legend legend = chart.getLegend();

        legend.setPosition(Legend.LegendPosition.ABOVE_CHART_LEFT);
        legend.setForm(Legend.LegendForm.SQUARE);
        // A form size of 0 hides the colour swatch, so the legend shows only the dataset title.
        legend.setFormSize(0);

        legend.setTextColor(Color.parseColor("#666666"));
        legend.setTextSize(14);
    }


    /**
     * Builds one series from chartData: labels come from "date" and values from "cpu_time"
     * converted to hours. For example, a cpu_time of 5400 plots as 5400 / 3600 = 1.5. Both loops
     * walk the same array, so the label at index i belongs to the entry with x index i. A missing
     * field makes getString or getInt throw, and parseChartData catches the exception.
     */
    private LineData createLineData() throws JSONException {

        ArrayList<String> xVals = new ArrayList<>();
        for (int i = 0; i < chartData.length(); i++) {
            xVals.add(chartData.getJSONObject(i).getString(dateKey));
        }

        ArrayList<Entry> yVals = new ArrayList<>();
        for (int i = 0; i < chartData.length(); i++) {
            yVals.add(new Entry(chartData.getJSONObject(i).getInt(cpuTimeKey) / 3600f, i)); //cpu hour
        }

        LineDataSet dataSet = new LineDataSet(yVals, getResources().getString(R.string.personal_account_activity_chart_title));

        dataSet.setLineWidth(2f);
        dataSet.setColor(Color.parseColor("#008cee"));

        dataSet.setCircleRadius(2f);
        dataSet.setCircleColor(Color.parseColor("#008cee"));
        dataSet.setCircleColorHole(Color.WHITE);

        //fill part
        dataSet.setDrawFilled(true);

        // Above API 18 the area under the line uses the drawable resource; older versions get a
        // flat fill in the line colour.
        if (CommonUtils.getSdkVersion() > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            dataSet.setFillDrawable(ContextCompat.getDrawable(this, R.drawable.shape_personal_account_chart_drawfill));
        } else {
            dataSet.setFillColor(Color.parseColor("#008cee"));
        }

        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(dataSet);

        return new LineData(xVals, dataSets);
    }

    private void loadBalance() {

        // The balance result is handled entirely by PersonalAccountBillingSubscriber; this
        // subscription is not added to subscriptions.
        ApiProvider.getBillingService().queryAccountBilling()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PersonalAccountBillingSubscriber(this));
    }

    /**
     * Requests usage from seven days before now up to one day before now, each formatted by
     * CommonUtils.formatDate. 7 * 24 * 60 * 60 * 1000 = 604,800,000 still fits in an int, so the
     * product does not overflow before it is widened to long.
     */
    final void loadRecentData() {

        //default to 1 week begin a day before
        long now = System.currentTimeMillis();
        long weekbefore = now - 7 * 24 * 60 * 60 * 1000;
        long daybefore = now - 24 * 60 * 60 * 1000;

        String startDate = CommonUtils.formatDate(weekbefore);
        String endDate = CommonUtils.formatDate(daybefore);

        ApiProvider.getBillingService().queryUsedBilling(startDate, endDate)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PersonalAccountResultSubscriber(this));
    }


}
