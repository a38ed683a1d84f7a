package net.calnevio.store.viewcomponent;

import androidx.appcompat.app.AppCompatActivity;

/** The game store's screens: each holds the component that its pages share. */
public abstract class BaseActivity extends AppCompatActivity {

    public abstract Object getComponent();
}
