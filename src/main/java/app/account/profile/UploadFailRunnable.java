/*
 * Runs on a presenter's screen after an image upload fails. It looks up the PersonInfoPresenter
 * held by owner, and only when that screen still lives does it show the upload-failed toast and
 * close the loading dialog. Mode 0 also calls the activity's onUploadFailed. Any other mode stops
 * after the dialog is closed.
 */
package app.account.profile;

import app.pager.UploadOwner;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.center.view.PersonInfoActivity;

public final class UploadFailRunnable implements Runnable {
    public final int mode;
    public final UploadOwner owner;
    public UploadFailRunnable(UploadOwner owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Any mode other than 0, e.g. 1, takes the default branch and skips onUploadFailed.
        switch (mode) {
            case 0:
                // owner.presenter must hold a PersonInfoPresenter; any other type makes these
                // casts throw ClassCastException.
                if (((PersonInfoPresenter) owner.presenter).m()) {
                    ((PersonInfoPresenter) owner.presenter).getActivity().showToast(((PersonInfoPresenter) owner.presenter).getActivity().getString(R.string.xn_upload_img_failed));
                    ((PersonInfoPresenter) owner.presenter).getActivity().dismissDialog();
                    ((PersonInfoActivity) ((PersonInfoPresenter) owner.presenter).getActivity()).onUploadFailed();
                }
                break;
            default:
                if (((PersonInfoPresenter) owner.presenter).m()) {
                    ((PersonInfoPresenter) owner.presenter).getActivity().showToast(((PersonInfoPresenter) owner.presenter).getActivity().getString(R.string.xn_upload_img_failed));
                    ((PersonInfoPresenter) owner.presenter).getActivity().dismissDialog();
                }
        }
    }
}
