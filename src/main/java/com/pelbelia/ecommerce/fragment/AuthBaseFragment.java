/*
 * Base for the steps of a shop authentication flow. Each subclass names its layout and the id of
 * its action button; the base inflates the layout and forwards that button's taps to a listener.
 * To advance, a step replaces the personal or enterprise container with the next step fragment. It
 * then posts the REFRESH_STEP_VIEW string on the default EventBus.
 */
package com.pelbelia.ecommerce.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelbelia.ecommerce.R;

import org.greenrobot.eventbus.EventBus;

/**
 * A step of the shop authentication: shows getResourceId() and reports taps on its findButton()
 * to the ButtonClickListener. showPersonal/showEnterprise move on to the next step.
 */
public abstract class AuthBaseFragment extends Fragment {

    //通知步骤条前进一步
    public static final String REFRESH_STEP_VIEW = "refresh_stepview";

    private ButtonClickListener mButtonClickListener;

    abstract int getResourceId();

    abstract int findButton();

    public void setButtonClickListener(ButtonClickListener buttonClickListener) {
        mButtonClickListener = buttonClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(getResourceId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View button = view.findViewById(findButton());
        // A layout without findButton()'s id is allowed; that step then simply forwards no taps.
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so setting it after the view exists still
                    // works.
                    if (mButtonClickListener != null) {
                        mButtonClickListener.onBtnClick(v);
                    }
                }
            });
        }
    }

    /**
     * 个人认证的下一步
     */
    public void showPersonal(AuthBaseFragment fragment) {
        show(R.id.fragment_personal_user, fragment);
    }

    /**
     * 企业认证的下一步
     */
    public void showEnterprise(AuthBaseFragment fragment) {
        show(R.id.fragment_enterprise_user, fragment);
    }

    private void show(int containerId, AuthBaseFragment fragment) {
        // A detached fragment has no activity, so both the replace and the event are skipped.
        if (getActivity() == null) {
            return;
        }
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment)
                .commit();
        // Posted right after commit, which runs asynchronously, so subscribers may run before the
        // new fragment's view exists.
        EventBus.getDefault().post(REFRESH_STEP_VIEW);
    }

    public interface ButtonClickListener {
        void onBtnClick(View view);
    }
}
