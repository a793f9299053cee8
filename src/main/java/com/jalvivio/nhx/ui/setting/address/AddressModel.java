/*
 * Turns address operations into Retrofit calls on AddressService. Each write method puts its
 * arguments into a map under the server's field names, turns the map into a body with createBody
 * from BaseModel, and returns the service's Observable. getAddress sends no body. Nothing is run
 * here; the presenter decides when to subscribe.
 */
package com.jalvivio.nhx.ui.setting.address;

import com.jalvivio.nhx.apis.AddressService;
import com.jalvivio.nhx.entity.AddressItem;
import com.jalvivio.nhx.retrofit.AddressResult;
import com.jalvivio.nhx.retrofit.HttpResult;
import com.jalvivio.nhx.retrofit.RetrofitHelper;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class AddressModel extends AddressContract.Model {

	@Override
	public Observable<HttpResult<AddressResult<AddressItem>>> getAddress() {

		return RetrofitHelper.createApi(AddressService.class).getAddress();
	}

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
	@Override
	public Observable<HttpResult<AddressResult<AddressItem>>> addAddress(String name, String mobile, int region, String address,String idCard, int isForeigner) {

		// Unlike an update, an add sends no "consignee" id and no "set_default" flag.
		Map<String, Object> params = new HashMap<>();

		params.put("name", name);
		params.put("mobile", mobile);
		params.put("region", region);
		params.put("address", address);
		params.put("id_card",idCard);
		params.put("is_foreigner", isForeigner);//0代表国内，1代表国外
		return RetrofitHelper.createApi(AddressService.class).addAddress(createBody(params));
	}

	/**
	 * 删除地址
	 *
	 * @param id
	 * @return
	 */
	@Override
	public Observable<HttpResult> deleteAddress(int id) {
		Map<String, Object> params = new HashMap<>();
		// The address id travels under the key "consignee", the same key updateAddress uses.
		params.put("consignee", id);
		return RetrofitHelper.createApi(AddressService.class).deleteAddress(createBody(params));
	}

	/**
	 * 更新地址
	 */
	@Override
	public Observable<HttpResult<AddressResult<AddressItem>>> updateAddress(int consignee,
	                                                                         String name,
	                                                                         String mobile,
	                                                                         int region,
	                                                                         String address,
	                                                                         String idCard,
	                                                                         int isForeigner,
	                                                                         boolean isDefault) {

		Map<String, Object> params = new HashMap<>();
		// The isDefault argument is sent as "set_default"; AddressActivity inverts it to toggle
		// the default.
		params.put("consignee", consignee);//修改地址时的Id，添加地址不用传
		params.put("name", name);
		params.put("mobile", mobile);
		params.put("region", region);
		params.put("address", address);
		params.put("id_card",idCard);
		params.put("is_foreigner", isForeigner);
		params.put("set_default", isDefault);//默认地址
		return RetrofitHelper.createApi(AddressService.class).updateAddress(createBody(params));
	}
}
