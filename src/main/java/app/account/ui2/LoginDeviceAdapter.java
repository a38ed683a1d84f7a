/*
 * Binds a LogoffActivity's list of login devices into a RecyclerView, one PalmOSListItemView row
 * per device. onCreateViewHolder inflates the row layout and stores its deviceL view in a
 * DeviceViewHolder. onBindViewHolder shapes each row's background and divider by its position so
 * the rows read as one rounded block. It then sets the icon, subtitle and title from the device
 * and attaches a LoginDeviceClickListener carrying the adapter, the device and the position.
 * getItemCount treats a null list as empty.
 */
package app.account.ui2;

import app.listeners.LoginDeviceClickListener;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.transsion.tecnospot.R;
import com.transsion.widgetslistitemlayout.PalmOSListItemView;
import com.transsion.xuanniao.account.logoff.view.LogoffActivity;
import com.transsion.xuanniao.account.model.data.LoginDeviceListRes;

import java.util.List;

public final class LoginDeviceAdapter
  extends RecyclerView.Adapter
{
  public final LogoffActivity activity;
  public final List devices;
  /**
   * Set to true in the only constructor, so every bind clears the item background, sets
   * interactive type 0 and hides the right image.
   */
  public final boolean rounded;
  
  public LoginDeviceAdapter(LogoffActivity paramLogoffActivity, List paramList)
  {
    activity = paramLogoffActivity;
    devices = paramList;
    rounded = true;
  }
  
  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt)
  {
    DeviceViewHolder localDeviceViewHolder = (DeviceViewHolder)paramViewHolder;
    PalmOSListItemView localPalmOSListItemView = localDeviceViewHolder.deviceView;
    if (rounded)
    {
      localDeviceViewHolder.itemView.setBackground(null);
      localPalmOSListItemView.setInteractiveType(0);
      if (localPalmOSListItemView.getRightImageView() != null) {
        localPalmOSListItemView.getRightImageView().setVisibility(View.GONE);
      }
    }
    List localList = devices;
    // With a null list, getItemCount reports 0, so RecyclerView binds no rows and this size() call
    // is not reached.
    int m = localList.size();
    // Round only the outer corners of the first and last items
    if (m == 1)
    {
      // A single row gets the same radius on all four corners.
      localPalmOSListItemView.backgroundDrawable.setCornerRadius(localPalmOSListItemView.radius);
    }
    else if (m == 2)
    {
      if (paramInt == 0)
      {
        GradientDrawable localGradientDrawable = localPalmOSListItemView.backgroundDrawable;
        float f = localPalmOSListItemView.radius;
        // GradientDrawable takes four x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so for radius r this array rounds only the top two corners.
        localGradientDrawable.setCornerRadii(new float[] { f, f, f, f, 0.0F, 0.0F, 0.0F, 0.0F });
        // The divider is shown under every row except the last, so rows stay separated without a
        // line below the block.
        localPalmOSListItemView.setBottomDividerVisible(true);
      }
      else
      {
        GradientDrawable localGradientDrawable = localPalmOSListItemView.backgroundDrawable;
        float f = localPalmOSListItemView.radius;
        localGradientDrawable.setCornerRadii(new float[] { 0.0F, 0.0F, 0.0F, 0.0F, f, f, f, f });
        localPalmOSListItemView.setBottomDividerVisible(false);
      }
    }
    else if (paramInt == 0)
    {
      // With three or more rows, position 0 gets top corners, position m-1 gets bottom corners and
      // every row between is square; for example, m=4 gives top, square, square, bottom.
      GradientDrawable localGradientDrawable = localPalmOSListItemView.backgroundDrawable;
      float f = localPalmOSListItemView.radius;
      localGradientDrawable.setCornerRadii(new float[] { f, f, f, f, 0.0F, 0.0F, 0.0F, 0.0F });
      localPalmOSListItemView.setBottomDividerVisible(true);
    }
    else if (paramInt == m - 1)
    {
      GradientDrawable localGradientDrawable = localPalmOSListItemView.backgroundDrawable;
      float f = localPalmOSListItemView.radius;
      localGradientDrawable.setCornerRadii(new float[] { 0.0F, 0.0F, 0.0F, 0.0F, f, f, f, f });
      localPalmOSListItemView.setBottomDividerVisible(false);
    }
    else
    {
      // A fresh float[8] is all zeros, which gives square corners on all sides.
      localPalmOSListItemView.backgroundDrawable.setCornerRadii(new float[8]);
      localPalmOSListItemView.setBottomDividerVisible(true);
    }
    LoginDeviceListRes.LoginDevice localLoginDevice = (LoginDeviceListRes.LoginDevice)localList.get(paramInt);
    if (localLoginDevice.currentDevice)
    {
      // The else branch must hide the subtitle explicitly, because a recycled row may still show
      // "this device" from an earlier bind.
      localPalmOSListItemView.setLeftImageViewDrawable(1, activity.getDrawable(R.mipmap.xn_my_device_small));
      localPalmOSListItemView.getViewSubtitle().setText(R.string.xn_this_device);
      localPalmOSListItemView.getViewSubtitle().setVisibility(View.VISIBLE);
    }
    else
    {
      localPalmOSListItemView.setLeftImageViewDrawable(1, activity.getDrawable(R.mipmap.xn_other_device_small));
      localPalmOSListItemView.getViewSubtitle().setVisibility(View.GONE);
    }
    // TextUtils.isEmpty is true for both null and "", so in either case the title falls back to
    // the device model.
    if (TextUtils.isEmpty(localLoginDevice.deviceName)) {
      localPalmOSListItemView.getViewTitle().setText(localLoginDevice.deviceModel);
    } else {
      localPalmOSListItemView.getViewTitle().setText(localLoginDevice.deviceName);
    }
    localPalmOSListItemView.setLeftImageStrokeColor(0);
    // A new listener is built on every bind, capturing the position as it was at bind time.
    localPalmOSListItemView.setOnClickListener(new LoginDeviceClickListener(this, localLoginDevice, paramInt));
  }
  
  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
  {
    // attachToRoot is false because RecyclerView adds the row itself; the parent is passed only to
    // build layout params.
    View localView = LayoutInflater.from(activity).inflate(R.layout.xn_item_login_device, paramViewGroup, false);
    DeviceViewHolder localDeviceViewHolder = new DeviceViewHolder(localView);
    localDeviceViewHolder.deviceView = localView.findViewById(R.id.deviceL);
    return localDeviceViewHolder;
  }
  
  @Override
  public final int getItemCount()
  {
    List localList = devices;
    if (localList != null) {
      return localList.size();
    }
    return 0;
  }
}
