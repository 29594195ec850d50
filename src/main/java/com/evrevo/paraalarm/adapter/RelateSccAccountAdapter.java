/*
 * Lists related accounts in rows whose root view is an HScrollShowView, labelling each row with a
 * center name and a job user name. Each bind attaches a RelateAccountClickListener to the row's
 * right-side view. That listener reads the package-visible accounts and listener fields to report
 * the chosen account.
 */
package com.evrevo.paraalarm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrevo.paraalarm.ParaAlarmApp;
import com.evrevo.paraalarm.R;
import com.evrevo.paraalarm.util.CommonUtils;
import com.evrevo.paraalarm.model.RelateSccAccount;
import com.evrevo.paraalarm.widget.HScrollShowView;

import java.util.List;

/**
 * 关联的SCC账号列表
 */
public class RelateSccAccountAdapter extends BaseAdapter {

    private Context context;
    /**
     * Package-visible so that RelateAccountClickListener can read them when clicked.
     */
    List<RelateSccAccount> accounts;
    OnRelateAccountSelectedListener listener;

    public RelateSccAccountAdapter(Context c, List<RelateSccAccount> accounts) {
        this.context = c;
        this.accounts = accounts;
    }


    private void bindRelateAccount(HScrollShowView view, RelateAccountViewHolder vh, int position) {
        // A known center name gives "name  user". Otherwise an empty cluster name gives only the
        // user, and any other cluster name is shown raw, e.g. "c1  user". Two spaces separate the
        // parts.
        String name = ParaAlarmApp.getInstance().centerNames.get(accounts.get(position).getClusterName());
        if (CommonUtils.isEmpty(name)) {
            if (CommonUtils.isEmpty(accounts.get(position).getClusterName())) {
                vh.nameView.setText(accounts.get(position).getJobuserName());
            } else {
                vh.nameView.setText(accounts.get(position).getClusterName() + "  " + accounts.get(position).getJobuserName());
            }
        }else {
            vh.nameView.setText(name + "  " + accounts.get(position).getJobuserName());
        }
        view.setShowRightEnable(true);
        vh.rightView.setOnClickListener(new RelateAccountClickListener(this, position));
    }

    public RelateSccAccount getAccount(int position) {
        return accounts.get(position);
    }

    public void setListener(OnRelateAccountSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list reference; rows change only when the ListView next rebinds them.
     */
    public void setAccounts(List<RelateSccAccount> accounts) {
        this.accounts = accounts;
    }

    @Override
    public int getCount() {
        return accounts == null ? 0 : accounts.size();
    }

    @Override
    public Object getItem(int position) {
        return getAccount(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RelateAccountViewHolder vh;
        if (convertView == null) {
            // The root of this layout must be an HScrollShowView, because getView casts
            // convertView to it.
            convertView = View.inflate(context, R.layout.item_my_account, null);
            vh = new RelateAccountViewHolder(this);

            vh.nameView = (TextView)convertView.findViewById(R.id.account_name);
            vh.rightView = convertView.findViewById(R.id.right);

            convertView.setTag(vh);
        } else {
            vh = (RelateAccountViewHolder) convertView.getTag();
        }
        // After binding, the row is scrolled back to 0,0, so a recycled row's earlier scroll
        // offset is not carried over to another account.
        bindRelateAccount((HScrollShowView) convertView, vh, position);
        ((HScrollShowView)convertView).scrollTo(0, 0);
        return convertView;
    }
}
