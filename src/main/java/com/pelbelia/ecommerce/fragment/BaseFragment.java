/*
 * Base for the area-picker list fragments: onCreateView inflates the layout a subclass names, puts
 * an address adapter on its RecyclerView and makes the fragment the item-click listener. A click
 * sends a broadcast with the picked area's name and id, using the action and extra keys each
 * subclass supplies. showNext and dissMiss then swap or remove fragments in the shared address
 * container.
 */
package com.pelbelia.ecommerce.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelbelia.ecommerce.R;
import com.pelbelia.ecommerce.adapter.AddressListAdapter;
import com.pelbelia.ecommerce.bean.CityNameBean;

import java.util.List;

public abstract class BaseFragment extends Fragment implements AddressListAdapter.OnItemClickListener {

    /**
     * Created in the constructor, so it exists before any view. A subclass that sets its own
     * adapter in onViewCreated replaces this one on the list, because onViewCreated runs after
     * onCreateView.
     */
    private AddressListAdapter mAdapter;

    public BaseFragment() {
        mAdapter = new AddressListAdapter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getResourceId(), container, false);
        // getListId must name a RecyclerView inside the layout from getResourceId, or this cast
        // fails.
        RecyclerView listView = (RecyclerView) view.findViewById(getListId());
        listView.setAdapter(mAdapter);
        // The fragment itself is the listener, so a subclass override of OnItemClickListener
        // receives the clicks.
        mAdapter.setOnItemClickListener(this);
        return view;
    }

    abstract int getResourceId();

    abstract int getListId();

    abstract String getAction();

    abstract String getNameKey();

    abstract String getAreaIdKey();

    @Override
    public void OnItemClickListener(int position, List<CityNameBean> list) {
        // position must be a valid index into list. The broadcast is always sent; when the item is
        // null it carries no extras.
        Intent intent = new Intent(getAction());
        if (list.get(position) != null) {
            intent.putExtra(getNameKey(), list.get(position).getArea_name())
                    .putExtra(getAreaIdKey(),list.get(position).getArea_id());
        }
        getActivity().sendBroadcast(intent);
    }

    public void showNext(Fragment fragment) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace swaps out whatever fragment is in R.id.fragment_address, so only one picker
        // level shows there at a time.
        transaction.replace(R.id.fragment_address, fragment).commit();
    }

    public void dissMiss(Fragment fragment) {
        getFragmentManager().beginTransaction().remove(fragment).commit();
    }

}
