/*
 * Presenter for saving a delivery address, either as a new entry or as an edit of an existing one.
 * Each call shows a loading indicator and passes the model's request, together with a subscriber,
 * to addSubscriber. On completion the subscriber hides the indicator and then tells the view it
 * succeeded or shows the error message. The model is an AddressModel from createModel, and the
 * response body is never read.
 */
package com.jalvivio.nhx.ui.setting.address;

import com.jalvivio.nhx.base.BaseSubscriber;
import com.jalvivio.nhx.entity.AddressItem;
import com.jalvivio.nhx.retrofit.AddressResult;
import com.jalvivio.nhx.retrofit.HttpResult;

public class EditAddressPresenter extends AddressContract.EditPresenter {

    @Override
    protected AddressContract.Model createModel() {
        return new AddressModel();
    }

    //添加收获地址
    @Override
    public void addAddress(String consignee, String phone, int areaId, String address, String idCard, int isForeigner) {
        // Loading is shown before the request, and both callbacks hide it, so the indicator is
        // cleared on either outcome.
        getView().showLoading(null);
//会调用View层的实现
        addSubscriber(
                mModel.addAddress(consignee, phone, areaId, address, idCard, isForeigner),
                new BaseSubscriber<HttpResult<AddressResult<AddressItem>>>() {
                    @Override
                    protected void onSuccess(HttpResult<AddressResult<AddressItem>> t) {
                        // The returned address in t is ignored; the view is only told the add
                        // worked.
                        getView().hideLoading();
                        getView().addSuccess();
                    }

                    @Override
                    protected void onFail(String errorMsg) {
                        getView().hideLoading();
                        getView().showFail(errorMsg);
                    }
                });
    }

    //更新收获地址
    @Override
    public void updateAddress(int addressId, String consignee, String phone, int areaId, String address, String idCard, int isForeigner, boolean isDefault) {
        // Unlike addAddress, this carries the address id and the isDefault flag through to the
        // model.
        getView().showLoading(null);
//会调用View层的实现
        addSubscriber(
                mModel.updateAddress(addressId, consignee, phone, areaId, address, idCard, isForeigner, isDefault),
                new BaseSubscriber<HttpResult<AddressResult<AddressItem>>>() {
                    @Override
                    protected void onSuccess(HttpResult<AddressResult<AddressItem>> t) {
                        getView().hideLoading();
                        // Success is reported through updateSuccess, so the view can tell an edit
                        // from an add.
                        getView().updateSuccess();
                    }

                    @Override
                    protected void onFail(String errorMsg) {
                        getView().hideLoading();
                        getView().showFail(errorMsg);
                    }
                });
    }
}
