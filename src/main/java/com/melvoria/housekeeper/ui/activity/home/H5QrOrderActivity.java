package com.melvoria.housekeeper.ui.activity.home;

/**
 * The web variant of QR ordering: the web screen of WebActivity (its binding names the same title,
 * progress bar, web container, back and close), showing the page of the extra "url".
 */
public class H5QrOrderActivity extends WebActivity {
}
