/*
 * Declares the MVP contract for the address screens. One Model returns RxJava Observables of
 * HttpResult for listing, adding, deleting and updating. Two view interfaces split the list screen
 * from the add/edit screen. Each presenter is tied to one view, and both use the same Model, so
 * AddressModel serves both screens.
 */
package com.jalvivio.nhx.ui.setting.address;

import com.jalvivio.nhx.base.BaseModel;
import com.jalvivio.nhx.base.BasePresenter;
import com.jalvivio.nhx.base.BaseView;
import com.jalvivio.nhx.entity.AddressItem;
import com.jalvivio.nhx.retrofit.AddressResult;
import com.jalvivio.nhx.retrofit.HttpResult;

import io.reactivex.Observable;

import java.util.List;

public interface AddressContract {

	/**
	 * Implementations return requests that are not yet subscribed; the presenters subscribe to
	 * them through addSubscriber.
	 */
	abstract class Model extends BaseModel {
		/**
		 * 获取地址列表
		 *
		 * @return
		 */
		public abstract Observable<HttpResult<AddressResult<AddressItem>>> getAddress();

		/**
		 * 插入新地址
		 *
		 * @param name
		 * @param mobile
		 * @param region
		 * @param address
		 * @param isForeigner
		 * @return
		 */
		public abstract Observable<HttpResult<AddressResult<AddressItem>>> addAddress(String name,
		                                                                              String mobile,
		                                                                              int region,
		                                                                              String address,
		                                                                              String idCard,
		                                                                              int isForeigner);

		/**
		 * 删除地址
		 *
		 * @param consignee
		 * @return
		 */
		public abstract Observable<HttpResult> deleteAddress(int consignee);

		/**
		 * 更新地址
		 *
		 * @param consignee
		 * @param name
		 * @param mobile
		 * @param region
		 * @param address
		 * @param idCard
		 * @param isForeigner
		 * @param isDefault
		 * @return
		 */
		public abstract Observable<HttpResult<AddressResult<AddressItem>>> updateAddress(int consignee,
		                                                                                 String name,
		                                                                                 String mobile,
		                                                                                 int region,
		                                                                                 String address,
		                                                                                 String idCard,
		                                                                                 int isForeigner,
		                                                                                 boolean isDefault);
	}

	/**
	 * Callbacks for the list screen; AddressPresenter calls these once each request ends.
	 */
	interface View extends BaseView {
		/**
		 * 获取地址列表成功
		 * @param data
		 */
		void getAddressSuccess(List<AddressItem> data);

		/**
		 * 请求失败
		 * @param message
		 */
		void showFail(String message);
		/**
		 * 删除地址成功
		 */
		void deleteSuccess(int id, int position);

		/**
		 * 更新地址成功
		 */
		void  updateSuccess();
	}

	/**
	 * Callbacks for the add/edit screen; a failure reaches showFail with the server's message.
	 */
	interface EditView extends BaseView {
		/**
		 * 添加地址成功
		 */
		void addSuccess();
		/**
		 * 更新地址成功
		 */
		void updateSuccess();

		/**
		 * 失败提示
		 * @param message
		 */
		void showFail(String message);
	}

	abstract class Presenter extends BasePresenter<View, Model> {
		public abstract void getAddress();
		/**
		 * position is not sent to the server; it is passed back through View.deleteSuccess so the
		 * screen knows which row to update.
		 */
		public abstract void deleteAddress(int id, int position);
		/**
		 * The full field set is required even when only the default flag changes, because the
		 * model sends every field on each update.
		 */
		public abstract void updateAddress(int id, String name, String mobile,
		                                   int region, String address, String idCard,
		                                   int isForeigner, boolean isDefault);
	}

	/**
	 * Serves EditAddressActivity; unlike Presenter it has no list or delete call.
	 */
	abstract class EditPresenter extends BasePresenter<EditView, Model> {
		public abstract void addAddress(String name, String mobile, int region, String address, String idCard, int isForeigner);
		public abstract void updateAddress(int id,String name,String mobile,int region,String address,String idCard,int isForeigner,boolean isDefault);
	}

}
