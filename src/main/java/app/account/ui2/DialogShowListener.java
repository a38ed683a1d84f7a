package app.account.ui2;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.account.ui.NicknameEditor;
import com.transsion.xuanniao.account.comm.widget.NickNameInput;
import input.InputViewHolder;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * When a dialog shows, focuses its text field and opens the soft keyboard. Mode 0 needs an
 * InputViewHolder and a Context; any other mode needs a NicknameEditor and a WeakReference.
 */
public final class DialogShowListener
  implements DialogInterface.OnShowListener
{
  public final int mode;
  public final Object input;
  // Mode 0: Context, otherwise a WeakReference to a Context
  public final Object context;
  
  public DialogShowListener(int paramInt, Object paramObject1, Object paramObject2)
  {
    mode = paramInt;
    input = paramObject1;
    context = paramObject2;
  }
  
  @Override
  public final void onShow(DialogInterface paramDialogInterface)
  {
    switch (mode)
    {
    case 0: 
    {
      // The field is made focusable and focused before showSoftInput, which acts on the focused
      // view.
      InputViewHolder localInputViewHolder = (InputViewHolder)input;
      ((EditText)localInputViewHolder.editText).setFocusable(true);
      ((EditText)localInputViewHolder.editText).setFocusableInTouchMode(true);
      ((EditText)localInputViewHolder.editText).requestFocus();
      ((InputMethodManager)((Context)context).getApplicationContext().getSystemService("input_method")).showSoftInput((EditText)localInputViewHolder.editText, InputMethodManager.SHOW_IMPLICIT);
      return;
    }
    default: 
    {
      NicknameEditor localNickNameDialog = (NicknameEditor)input;
      ((NickNameInput)localNickNameDialog.d).getEdit().requestFocus();
      ((NickNameInput)localNickNameDialog.d).setFocusable(true);
      // The keyboard is skipped when the weakly held context is gone.
      Reference localReference = (WeakReference)context;
      if (localReference.get() != null) {
        ((InputMethodManager)((Context)localReference.get()).getSystemService("input_method")).showSoftInput(((NickNameInput)localNickNameDialog.d).getEdit(), InputMethodManager.SHOW_IMPLICIT);
      }
      return;
    }
    }
  }
}
