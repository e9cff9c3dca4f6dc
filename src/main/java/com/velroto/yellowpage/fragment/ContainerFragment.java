/*
 * Hosts one dial area that, each time the page is shown to the user, is filled with either a guide
 * fragment or the dial list. checkAuthen chooses between them using a stored guide flag and an
 * authentication check, and requests contacts permission before the list is shown. The guide calls
 * back onResolveCompleted, which stores the flag so later checks go straight to the list. The
 * inflated view is kept in a field and reused whenever the view is recreated.
 */
package com.velroto.yellowpage.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.biz.AuthenticationManager;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.utils.PermissionUtils;
import com.velroto.yellowpage.R;
import com.velroto.yellowpage.app.ApplicationContext;

import java.lang.reflect.Field;

public class ContainerFragment extends Fragment implements DialGuideFragment.ResolveListener {
    private static final String TAG = ContainerFragment.class.getSimpleName();
    /**
     * Set in onCreateView from getFragmentManager, so the dial fragments are placed through the
     * manager that holds this fragment rather than a child manager.
     */
    private FragmentManager mFragmentManager;
    /**
     * Inflated once and kept for the fragment's life so its contents survive view recreation.
     */
    private View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.e(TAG, "onCreateView");
        mFragmentManager = this.getFragmentManager();
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_container, null);
        }
        // A kept view may still be attached to its old container; it must be detached first
        // because a view can have only one parent.
        ViewGroup p = (ViewGroup) view.getParent();
        if (p != null) {
            p.removeView(view);
        }
        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.i("clienttest", "ContainerFragment " + "findviewbyid  success");
        // The pager may have made this page visible before it was created.
        if (getUserVisibleHint())
            checkAuthen();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(TAG, "setUserVisibleHint + isVisibleToUser:" + isVisibleToUser);
        // Each time the fragment becomes visible once its view is made, the dial container is
        // replaced with a new child fragment.
        if (getUserVisibleHint() && getView() != null)
            checkAuthen();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clear the child fragment manager through reflection
        try {
            Field mChildFragmentManager = Fragment.class
                    .getDeclaredField("mChildFragmentManager");
            mChildFragmentManager.setAccessible(true);
            mChildFragmentManager.set(this, null);
            try {
                Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
                childFragmentManager.setAccessible(true);
                childFragmentManager.set(this, null);
            } catch (NoSuchFieldException e) {
                throw new RuntimeException(e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    // Shows the dial list once the guide was completed and auth passes, otherwise the guide
    public void checkAuthen() {
        Fragment fragment;
        // The flag defaults to false, so the guide is shown until onResolveCompleted has stored true.
        boolean isRecGuideApp = ApplicationContext.getInstance().spUtil
                .getBooleanVal("isRecGuideApp", false);
        Log.e(TAG, "isRecGuide=" + isRecGuideApp);
        AuthenticationManager authenticationManager = LogicBizFactory.init()
                .createAuthenticationManager();
        // Both conditions must hold for the list; a false flag or a failed check falls back to the
        // guide.
        if (isRecGuideApp && authenticationManager.checkAuth(getActivity())) {
            if (!PermissionUtils.checkPermission(
                    PermissionUtils.CONTACTS_PERMISSIONS, getActivity())) {
                Log.d("HomeBotton", "come init checkPermission false");
                // This only starts the request; the list fragment is created either way, and the
                // result for request code 300 goes to the host activity.
                ActivityCompat.requestPermissions(getActivity(),
                        PermissionUtils.CONTACTS_PERMISSIONS, 300);
            }
            fragment = new DialListFragment();

        } else {
            // This fragment is passed in so the guide can call onResolveCompleted here when
            // recognition finishes.
            fragment = new DialGuideFragment(this);
        }

        // The container is looked up in the kept view; if the layout lacks it, nothing is
        // committed and the new fragment is dropped.
        if (view.findViewById(R.id.yellowpage_fl_dial) == null) {
            return;
        }
        // commitAllowingStateLoss lets the swap happen even after the activity state has been
        // saved, though the swap may then be lost if that state is restored.
        mFragmentManager.beginTransaction()
                .replace(R.id.yellowpage_fl_dial, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onResolveCompleted() {
        Logger.i("client", "showNextScreen() {");
        Log.e(TAG, "call showNextScreen");
        // The flag is stored before the activity check, so completion is remembered even when the
        // activity is gone or finishing.
        ApplicationContext.getInstance().spUtil.putBooleanVal("isRecGuideApp", true);
        final Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Unlike checkAuthen, this replacement is added to the back stack, so a back press can
        // bring the guide back.
        mFragmentManager.beginTransaction()
                .replace(R.id.yellowpage_fl_dial, new DialListFragment())
                .addToBackStack(null).commitAllowingStateLoss();
    }
}
