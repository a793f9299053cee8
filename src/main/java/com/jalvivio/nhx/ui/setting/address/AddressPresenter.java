/*
 * Links the list screen to AddressModel. Each method subscribes to a Model Observable through
 * addSubscriber and forwards the outcome to the View. Delete and update show a loading indicator
 * first and hide it on both success and failure. The list fetch shows no indicator, because the
 * list view shows its own loading state.
 */
package com.jalvivio.nhx.ui.setting.address;

import com.jalvivio.nhx.base.BaseSubscriber;
import com.jalvivio.nhx.entity.AddressItem;
import com.jalvivio.nhx.retrofit.AddressResult;
import com.jalvivio.nhx.retrofit.HttpResult;

public class AddressPresenter extends AddressContract.Presenter {
	/**
	 * 获取地址列表
	 */
	@Override
	public void getAddress() {
		addSubscriber(mModel.getAddress(), new BaseSubscriber<HttpResult<AddressResult<AddressItem>>>() {
			@Override
			protected void onSuccess(HttpResult<AddressResult<AddressItem>> addressResultHttpResult) {
				// Only the consignees list inside the response's data is passed on; the rest of
				// the payload is not used.
				getView().getAddressSuccess(addressResultHttpResult.data.consignees);
			}

			@Override
			protected void onFail(String msg) {
				getView().showFail(msg);
			}
		});
	}

	/**
	 * 删除地址
	 *
	 * @param id
	 */
	@Override
	public void deleteAddress(int id, int position) {
		getView().showLoading(null);
		addSubscriber(mModel.deleteAddress(id), new BaseSubscriber<HttpResult>() {
			@Override
			protected void onSuccess(HttpResult addressResultHttpResult) {
				getView().hideLoading();
				// id and position are captured by this callback and returned unchanged, so the
				// view can find the row it asked to delete.
				getView().deleteSuccess(id, position);
			}

			@Override
			protected void onFail(String msg) {
				getView().hideLoading();
				getView().showFail(msg);
			}
		});
	}

	/**
	 * 更新地址
	 *
	 * @param consignee
	 * @param name
	 * @param mobile
	 * @param region
	 * @param address
	 * @param isForeigner
	 * @param isDefault
	 */
	@Override
	public void updateAddress(int consignee,
	                          String name,
	                          String mobile,
	                          int region,
	                          String address,
	                          String idCard,int isForeigner,
	                          boolean isDefault) {
		getView().showLoading(null);
		addSubscriber(mModel.updateAddress(consignee, name, mobile, region, address,idCard, isForeigner, isDefault), new BaseSubscriber<HttpResult<AddressResult<AddressItem>>>() {
			@Override
			protected void onSuccess(HttpResult<AddressResult<AddressItem>> addressResultHttpResult) {
				getView().hideLoading();
				// The response body is ignored; the view reloads the whole list after a successful
				// update.
				getView().updateSuccess();
			}

			@Override
			protected void onFail(String msg) {
				getView().hideLoading();
				getView().showFail(msg);
			}
		});
	}

	@Override
	protected AddressContract.Model createModel() {
		return new AddressModel();
	}
}
