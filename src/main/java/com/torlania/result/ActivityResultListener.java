/*
 * Callback for activity results, overloaded by the type of value the result carries.
 */
package com.torlania.result;

import android.content.Intent;

import com.torlania.model.ShippingInfo;
import com.torlania.model.ValueHolder;

public interface ActivityResultListener
{
    void onResult(ValueHolder valueHolder, int requestCode, int resultCode, Intent intent);

    void onResult(ShippingInfo shippingInfo, int requestCode, int resultCode, Intent intent);
}
