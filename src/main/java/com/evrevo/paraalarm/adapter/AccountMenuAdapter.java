/*
 * Builds the menu's flat account list, where each non-empty group is a header item followed by its
 * accounts, and tracks one selected index into that list. The constructor and setAccounts both run
 * loadAccounts and then restoreSelection, so the selection always points into the list just built.
 * A click on an account row reaches selectAccount through AccountItemClickListener. selectAccount
 * saves the account with AccountStore, redraws the checkmarks and then notifies the
 * OnAccountChangedListener.
 */
package com.evrevo.paraalarm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrevo.paraalarm.ParaAlarmApp;
import com.evrevo.paraalarm.R;
import com.evrevo.paraalarm.util.AccountStore;
import com.evrevo.paraalarm.util.CommonUtils;
import com.evrevo.paraalarm.model.Account;
import com.evrevo.paraalarm.model.AccountType;
import com.evrevo.paraalarm.model.BaseAccountItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜单里的账号列表
 */
public class AccountMenuAdapter extends BaseAdapter {

    private Context context;
    /**
     * Flat list of AccountType headers and Account rows; whenever it is non-empty, position 0 is a
     * header, because every group added starts with one.
     */
    private List<BaseAccountItem> items;
    /**
     * Reusable group buffers: the first holds accounts with at 3, the second at 2 and the third at
     * 1, each behind its own header.
     */
    private List<BaseAccountItem> firstGroup;
    private List<BaseAccountItem> secondGroup;
    private List<BaseAccountItem> thirdGroup;
    private OnAccountChangedListener listener;
    /**
     * Index into items of the checked account; 1 is the first account row, since items[0] is
     * always a header.
     */
    private int selectedPosition = 1;


    public AccountMenuAdapter(Context c, List<Account> accounts) {
        this.context = c;
        items = new ArrayList<>();
        loadAccounts(accounts);
        restoreSelection();
    }
    
    private void bindAccountType(AccountTypeViewHolder vh, int position) {
        AccountType type = (AccountType) items.get(position);
        vh.typeName.setText(type.getTypeName());
    }

    private void bindAccount(AccountViewHolder vh, int position) {
        Account account = (Account) items.get(position);
        //类型为3的账号取用户名，其他账号取ade字段，为空时显示NA
        if (account.getAt() == 3) {
            vh.nameView.setText(ParaAlarmApp.getInstance().getUserName());
        }else {
            vh.nameView.setText(CommonUtils.isEmpty(account.getAde()) ? "NA" : account.getAde());
        }

        // Rows are recycled, so the checkmark must be hidden explicitly on every row except the
        // selected one.
        if (position == selectedPosition) {
            vh.chooseView.setVisibility(View.VISIBLE);
        } else {
            vh.chooseView.setVisibility(View.GONE);
        }
    }

    /**
     * Creates or clears the three buffers and seeds each with its header, so a reload never keeps
     * accounts from an earlier call.
     */
    private void initGroups() {
        if (firstGroup == null) {
            firstGroup = new ArrayList<>();
        } else {
            firstGroup.clear();
        }
        firstGroup.add(new AccountType(context.getString(R.string.account_bx)));
        if (secondGroup == null) {
            secondGroup = new ArrayList<>();
        } else {
            secondGroup.clear();
        }
        secondGroup.add(new AccountType(context.getString(R.string.account_cs)));
        if (thirdGroup == null) {
            thirdGroup = new ArrayList<>();
        } else {
            thirdGroup.clear();
        }
        thirdGroup.add(new AccountType(context.getString(R.string.account_bd)));
    }

    /**
     * Only account rows get this call, so the cast holds; getView gives header positions no click
     * listener.
     */
    void selectAccount(int position) {
        selectedPosition = position;
        Account account = (Account) items.get(position);
        AccountStore.saveAccount(context, account);
        // Redraws all rows so the checkmark moves to the new row before the listener reacts.
        notifyDataSetChanged();
        if (listener != null)
            listener.onAccountChanged();
    }

    private void loadAccounts(List<Account> accounts) {
        // With null or no accounts, items stays empty and no headers are added.
        if (accounts == null || accounts.size() == 0) {
            return;
        }
        initGroups();
        // Accounts whose at is not 1, 2 or 3 are dropped. Example: at values [1,3,1] give items
        // [bx header, A(3), bd header, A(1), A(1)]; the cs group holds only its header and is
        // skipped.
        for (Account account:accounts){
            if (account.getAt() == 3) {
                firstGroup.add(account);
            } else if (account.getAt() == 2){
                secondGroup.add(account);
            }else if (account.getAt() == 1) {
                thirdGroup.add(account);
            }
        }
        //只有标题项的分组不显示
        if (firstGroup.size() > 1) {
            items.addAll(firstGroup);
        }

        if (secondGroup.size() > 1) {
            items.addAll(secondGroup);
        }

        if (thirdGroup.size() > 1) {
            items.addAll(thirdGroup);
        }
    }

    /**
     * Selects the position of the row whose aid matches the saved account, or falls back to
     * position 1, then saves that account back so the store matches the shown checkmark. With
     * fewer than two items it does nothing and keeps the old selectedPosition.
     */
    private void restoreSelection(){
        if (items.size() > 1) {
            boolean defaultSelect = true;
            Account savedAccount = AccountStore.loadAccount(context);
            if (savedAccount == null || CommonUtils.isEmpty(savedAccount.getAid())) {
                defaultSelect = true;
            } else {
                for (int i = 0; i < items.size(); i++) {
                    //类型1为账号项
                    if (items.get(i).getBase_item_type() == Account.BASEITEMACCOUNT) {
                        // equals is called on each row's aid, so account rows need a non-null aid
                        // here.
                        String aid = ((Account) items.get(i)).getAid();
                        if (aid.equals(savedAccount.getAid())) {
                            //保存的账号所在的位置
                            selectedPosition = i;
                            defaultSelect = false;
                            break;
                        }
                    }
                }
            }
            if (defaultSelect) {
                //无效，默认选中第一个账号
                selectedPosition = 1;
            }
            Account a = (Account) items.get(selectedPosition);
            AccountStore.saveAccount(context, a);
        }
    }


    public Account getSelectedAccount(){
        return (Account)items.get(selectedPosition);
    }

    public BaseAccountItem getItemAt(int position){
        return items.get(position);
    }

    public void setListener(OnAccountChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Clears items in place instead of replacing the list, then rebuilds it and restores the
     * selection the same way the constructor does.
     */
    public void setAccounts(List<Account> accounts){
        if (items == null) {
            items = new ArrayList<>();
        } else {
            items.clear();
        }
        loadAccounts(accounts);
        restoreSelection();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Headers report type 0 and account rows type 1, matching getView; the ListView only hands
        // back a convertView of the same type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getBase_item_type();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);

        if (viewType == 0) {
            AccountTypeViewHolder typeViewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_menu_account_type, null);
                typeViewHolder = new AccountTypeViewHolder(this);
                typeViewHolder.typeName = (TextView) convertView.findViewById(R.id.account_type);
                convertView.setTag(typeViewHolder);
            } else {
                typeViewHolder = (AccountTypeViewHolder) convertView.getTag();
            }

            bindAccountType(typeViewHolder, position);

        } else if (viewType == 1) {
            AccountViewHolder accountViewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_menu_account, null);
                accountViewHolder = new AccountViewHolder(this);
                accountViewHolder.nameView = (TextView) convertView.findViewById(R.id.account_name);
                accountViewHolder.chooseView = (ImageView) convertView.findViewById(R.id.account_choose);
                convertView.setTag(accountViewHolder);
            } else {
                accountViewHolder = (AccountViewHolder) convertView.getTag();
            }

            bindAccount(accountViewHolder, position);

            // A new listener on each bind ties the recycled view to its current position; header
            // rows never get one.
            convertView.setOnClickListener(new AccountItemClickListener(this, position));
        }
        return convertView;
    }
}
