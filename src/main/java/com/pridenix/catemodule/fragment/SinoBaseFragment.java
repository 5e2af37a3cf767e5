/*
 * Base class for the module's fragments. onCreateView gets the subclass's view through createView,
 * caches the activity and fragment manager, then calls findView on that view.
 */
package com.pridenix.catemodule.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class SinoBaseFragment extends Fragment{
     
    protected FragmentActivity mActivity;  
    protected FragmentManager mFragmentManager;  
         
     
    @Override  
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  
            Bundle savedInstanceState) {  
        // mActivity is assigned only after createView returns, so createView cannot count on it,
        // but findView can.
        View view = createView(inflater,container,savedInstanceState);  
        mActivity = getActivity();  
        mFragmentManager = getFragmentManager();  
        findView(view);  
        return view;  
    }
    
    public abstract View createView(LayoutInflater inflater, ViewGroup container,  
            Bundle savedInstanceState);
    
    public abstract void findView(View view);
    
    /**
     * Returns the simple class name of the given fragment, for example MerchantDetailInfo.
     */
    public String getFragmentTag(Fragment fragment){
        return fragment.getClass().getSimpleName();
    }
      
}
