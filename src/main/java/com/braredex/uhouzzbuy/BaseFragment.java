package com.braredex.uhouzzbuy;

import com.avoscloud.leanchatlib.activity.AvBaseFragment;

/**
 * Base of the app's fragments: the template is leanchatlib's AvBaseFragment.
 */
public abstract class BaseFragment extends AvBaseFragment {
}
