/*
 * Lists message-center cards from the local MessageCenterDao, with a search header,
 * pull-to-refresh and a multi-select edit mode. bindViews hands messageList to the adapter, and
 * onConfirm removes cards from that same list. Clicks from both action bars and from the operation
 * bar all arrive at onClick, which dispatches by view id. In edit mode the selected cards can be
 * marked read or unread, or deleted after a confirmation dialog that calls back onCancel and
 * onConfirm. Outside edit mode, a tap marks the card read and opens its job detail.
 */
package com.evrevo.paraalarm.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.evrevo.paraalarm.R;
import com.evrevo.paraalarm.adapter.MessageCenterAdapter;
import com.evrevo.paraalarm.adapter.OnMessageSelectedListener;
import com.evrevo.paraalarm.db.MessageCenterDao;
import com.evrevo.paraalarm.fragment.CommonDialogFragment;
import com.evrevo.paraalarm.fragment.OnViewStateListener;
import com.evrevo.paraalarm.fragment.SearchFragment;
import com.evrevo.paraalarm.model.MessageCenterCard;
import com.evrevo.paraalarm.widget.RefreshView;

import java.util.ArrayList;
import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageActivity extends BaseActivity implements View.OnClickListener, OnMessageSelectedListener, OnViewStateListener{

    @Bind(R.id.message_operate)
    View messageOperateView;
    @Bind(R.id.message_sign_read)
    TextView signMessageReadTV;
    @Bind(R.id.message_sign_unread)
    TextView signMessageUnReadTV;
    @Bind(R.id.message_delete)
    TextView deleteMessageTV;

    @Bind(R.id.message_refresh_view)
    RefreshView mRefreshView;
    @Bind(R.id.message_list_view)
    ListView messageLV;
    private TextView selectAllTV;
    private TextView cancelTV;

    private SearchFragment searchFragment;
    private String searchKeyword;
    /**
     * Decides what onMessageSelected does: update the selection controls, or mark the message read
     * and open it.
     */
    private boolean editMode = false;
    List<MessageCenterCard> messageList;
    MessageCenterAdapter messageAdapter;
    private MessageCenterDao messageRepository;
    private CommonDialogFragment deleteDialog;


    @Override
    protected void setupActionBar() {
        ActionBar bar = getSupportActionBar();
        if(bar != null) {
            bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            bar.setCustomView(R.layout.actionbar_message);
            // These ids exist only once actionbar_message is set, so the lookups follow
            // setCustomView; exitEditMode calls this method again to restore the normal bar and
            // its listeners.
            findViewById(R.id.actionbar_back).setOnClickListener(this);
            findViewById(R.id.actionbar_edit_message).setOnClickListener(this);
        }
    }

    /**
     * 切换全选与全不选
     */
    private void toggleSelectAll(){
        // The current label decides the action: if it reads select all, every card is selected and
        // the label flips to select none, and the reverse happens otherwise.
        if (selectAllTV.getText().toString().equals(getString(R.string.message_activity_select_all))){
            selectAllTV.setText(getString(R.string.message_activity_select_no));
            messageAdapter.selectAll();
        } else {
            selectAllTV.setText(getString(R.string.message_activity_select_all));
            messageAdapter.deselectAll();
        }
    }

    /**
     * 进入多选状态
     */
    private void enterEditMode() {
        editMode = true;
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.action_bar_message_edit);
        // selectAllTV and cancelTV exist only after the switch to the edit bar, so their clicks
        // can reach onClick only in edit mode.
        selectAllTV = (TextView) findViewById(R.id.actionbar_all_message);
        selectAllTV.setOnClickListener(this);
        cancelTV = (TextView) findViewById(R.id.actionbar_cancle);
        cancelTV.setOnClickListener(this);
        // The operation bar that bindViews hid becomes visible, and the adapter redraws in
        // selection mode.
        messageOperateView.setVisibility(View.VISIBLE);
        messageAdapter.setSelectionMode(editMode);
        messageAdapter.notifyDataSetChanged();
    }

    private void exitEditMode() {
        editMode = false;
        setupActionBar();
        messageOperateView.setVisibility(View.GONE);
        messageAdapter.setSelectionMode(editMode);
        messageAdapter.notifyDataSetChanged();
    }

    private void confirmDelete() {
        List<MessageCenterCard> list = messageAdapter.getSelectedCards();
        // Nothing happens when no card is selected. Otherwise the count fills the format argument,
        // so 3 selected cards give a text with 3, and the activity receives the dialog's cancel
        // and confirm.
        if (list.size() > 0) {
            deleteDialog = new CommonDialogFragment();
            deleteDialog.setTitle(getString(R.string.message_activity_message_delete_title));
            String text = String.format(getString(R.string.message_activity_message_delete_text), list.size());
            deleteDialog.setText(text);
            deleteDialog.setCancelTextColored(true);
            deleteDialog.setListener(this);
            deleteDialog.show(getSupportFragmentManager(), "");
        }
    }

    /**
     * 批量标记已读/未读
     * @param isRead 1 为已读，0 为未读
     */
    private void signMessages(int isRead) {
        List<MessageCenterCard> list = messageAdapter.getSelectedCards();
        if (list.size() > 0) {
            for (MessageCenterCard messageCenterCard : list) {
                // Cards are updated in memory first so that notifyDataSetChanged shows the new
                // state, and markRead writes the same list and value to the DAO.
                messageCenterCard.setIs_read(isRead);
            }
            messageRepository.markRead(list, isRead);
            messageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载全部消息
     */
    final void loadMessages(){
        // The query runs on an io thread, its result goes to MessageListSubscriber on the main
        // thread, and the subscription is held in subscriptions.
        subscriptions.add(messageRepository.queryAllMessages().subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new MessageListSubscriber(this)));
    }

    /**
     * 搜索消息
     */
    final void searchMessages(){
        showLoadingDialog();
        if(searchFragment == null) {
            searchKeyword = "";
        } else {
            // The keyword comes from the search header; a null fragment falls back to an empty
            // keyword.
            searchKeyword = searchFragment.getKeyword();
        }
        subscriptions.add(messageRepository.searchMessages(searchKeyword).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new MessageListOnlySubscriber(this)));
    }

    @Override
    protected void initData() {
        super.initData();
        messageList = new ArrayList<>();
        messageRepository = new MessageCenterDao();
        showLoading();
        loadMessages();
    }


    @Override
    protected void bindViews() {
        super.bindViews();

        signMessageReadTV.setOnClickListener(this);
        signMessageUnReadTV.setOnClickListener(this);
        deleteMessageTV.setOnClickListener(this);
        messageOperateView.setVisibility(View.GONE);
        mRefreshView.setOnRefreshListener(new MessageRefreshListener(this)); //下拉刷新
        View searchView = LayoutInflater.from(this).inflate(R.layout.view_search_view, null); //引入搜索框界面
        // The search header is added before setAdapter at the end of this method, as older
        // ListView versions require, and it is not selectable.
        messageLV.addHeaderView(searchView, null, false);
        searchFragment = new SearchFragment(); //添加搜索框
        searchFragment.setSearchListener(new MessageSearchListener(this));
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.search_view, searchFragment);
        ft.commit();
        // The adapter shares messageList, so removals made in onConfirm appear after
        // notifyDataSetChanged.
        messageAdapter = new MessageCenterAdapter(this, messageList); //设置消息中心列表查询界面的listview
        messageAdapter.setOnSelectListener(this);
        messageLV.setAdapter(messageAdapter);
    }

    @Override
    protected void subscribeEvents() {
        super.subscribeEvents();
        // No scheduler is set, so MessageEventSubscriber receives events on the thread the bus
        // emits them on.
        subscriptions.add(eventBus.observe().subscribe(new MessageEventSubscriber(this)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.actionbar_all_message:
                toggleSelectAll();
                break;
            case R.id.actionbar_cancle:
                exitEditMode();
                break;
            case R.id.actionbar_edit_message:
                enterEditMode();
                break;
            case R.id.message_sign_read:
                signMessages(1);
                break;
            case R.id.message_sign_unread:
                signMessages(0);
                break;
            case R.id.message_delete:
                confirmDelete();
                break;
        }
    }

    @Override
    public void onMessageSelected(MessageCenterCard messageCenterCard) {
        // In edit mode, the delete button is shown only while at least one card is selected.
        if (editMode){
            if (messageAdapter.getSelectedCards().size() > 0) {
                deleteMessageTV.setVisibility(View.VISIBLE);
            } else {
                deleteMessageTV.setVisibility(View.GONE);
            }
        } else {
            // A plain tap marks that single card read, both in memory and in the DAO, before
            // opening JobDetailActivity with its aid, jid and cid.
            messageCenterCard.setIs_read(1);
            List<MessageCenterCard> list = new ArrayList<>();
            list.add(messageCenterCard);
            messageRepository.markRead(list, 1);
            messageAdapter.notifyDataSetChanged();
            JobDetailActivity.start(this, messageCenterCard.getAid(), messageCenterCard.getJid(), messageCenterCard.getCid());
        }
    }

    @Override
    public void onCancel() {
        // deleteDialog is assigned in confirmDelete, which also registers this activity as its
        // listener.
        deleteDialog.dismiss();
    }

    @Override
    public void onConfirm() {
        // The selected cards are removed from messageList one by one and then marked deleted in
        // the DAO as a batch. The list is redrawn before the dialog closes.
        List<MessageCenterCard> list = messageAdapter.getSelectedCards();
        for(MessageCenterCard messageCenterCard :list){
            messageList.remove(messageCenterCard);
        }
        messageRepository.markDeleted(list);
        messageAdapter.notifyDataSetChanged();
        deleteDialog.dismiss();
    }
}
