/*
 * Shows the user's saved addresses and lets them add, edit, delete, set a default or pick one.
 * initData registers for EventBus, builds the adapter and asks AddressPresenter for the list,
 * which answers through getAddressSuccess, deleteSuccess, updateSuccess or showFail. Adding and
 * editing happen in EditAddressActivity; when it succeeds it posts an empty AddressEvent, which
 * onAddressEvent turns into a reload. When returning data is enabled, a tapped row is posted as an
 * AddressEvent carrying that item, and the activity closes.
 */
package com.jalvivio.nhx.ui.setting.address;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.adapter.AddressAdapter;
import com.jalvivio.nhx.base.BaseMvpActivity;
import com.jalvivio.nhx.entity.AddressItem;
import com.jalvivio.nhx.listener.AddressActionListener;
import com.jalvivio.nhx.listener.AddressEvent;
import com.jalvivio.nhx.utils.AddressHelper;
import com.jalvivio.nhx.widgets.CommRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddressActivity extends BaseMvpActivity<AddressPresenter>
        implements AddressContract.View, AddressActionListener {
	
	@BindView(R.id.recycler_address)
	CommRecyclerView recyclerAddress;
	AddressAdapter   adapter;
	
	/**
	 * 表示是否需要返回数据
	 */
	private boolean back          = true;
	/**
	 * 0代表国内，1代表国外
	 */
	private int     is_foreigner;
	
	@Override
	protected AddressPresenter createPresenter() {
		return new AddressPresenter();
	}
	
	@Override
	public void initData() {
		// Registered here and unregistered in onDestroy, so events reach this instance only while
		// it exists.
		EventBus.getDefault().register(this);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			back = bundle.getBoolean("back");
		}
		adapter = new AddressAdapter(this, R.layout.item_address_layout);
		recyclerAddress.setAdapter(adapter);
		adapter.setAddressActionListener(this);
		mPresenter.getAddress();
		// The list stays in its loading state until getAddressSuccess calls loadSuccess.
		recyclerAddress.loadStart();
	}
	
	/**
	 * 获取地址列表成功
	 *
	 * @param data
	 */
	@Override
	public void getAddressSuccess(List<AddressItem> data) {
		// The fetched list is also saved locally before it is shown, so local copies match each
		// reload.
		AddressHelper.saveAddress(this, data);
		adapter.replaceAll(data);
		recyclerAddress.loadSuccess(data);
	}
	
	/**
	 * 请求失败
	 *
	 * @param msg
	 */
	@Override
	public void showFail(String msg) {
		showToast(msg);
	}
	
	@Override
	public void deleteSuccess(int id, int position) {
		AddressHelper.removeAddress(this, id);//服务器地址删除成功，本地地址文件也是删除
		showToast(R.string.delete_success);
		// The row is read before any removal; position is the one passed to delete and echoed back
		// by the presenter.
		AddressItem item = adapter.getItem(position);
		if (item.is_default) {
			mPresenter.getAddress();//如果删除的是默认地址，则要再次更新地址列表
		} else {
			// A non-default row is dropped locally without another request.
			adapter.remove(position);
		}
	}
	
	@Override
	public void updateSuccess() {
		mPresenter.getAddress();
		showToast(getResources().getString(R.string.update_success));
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onAddressEvent(AddressEvent event) {
		// This activity also receives the events it posts itself from onItemClick; only item-less
		// events, the "something changed" signal, trigger a reload.
		if (event != null && event.getAddressItem() == null) {
			updateSuccess();
		}
	}
	
	@OnClick(R.id.tv_right)
	public void onViewClicked() {
		Bundle bundle = new Bundle();
		bundle.putInt("type", 1);
		startActivity(EditAddressActivity.class, bundle);
	}
	
	@Override
	public void delete(int id, int position) {
		mPresenter.deleteAddress(id, position);
	}
	
	/**
	 * 编辑按钮
	 *
	 * @param item
	 * @param position
	 */
	@Override
	public void edit(AddressItem item, int position) {
		Bundle bundle = new Bundle();
		bundle.putInt("type", 2);
		bundle.putSerializable("item", item);//传递地址信息
		is_foreigner = item.is_foreigner;
		startActivity(EditAddressActivity.class, bundle);
	}
	
	@Override
	public void onItemClick(AddressItem item) {
		if (back) {
			EventBus.getDefault().post(new AddressEvent(item));
			finish();
		}
	}
	
	@Override
	public void setDefaultAddress(AddressItem item, int position) {
		// Every field is resent unchanged and only the default flag is inverted: tapping the
		// current default clears it, tapping any other row makes it default.
		mPresenter.updateAddress(item.id, item.name, item.mobile, item.areaId,
				item.address, item.id_card, item.is_foreigner, !item.is_default);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	@Override
	protected int createLayout() {
		return R.layout.activity_address_layout;
	}
	
}
