/*
 * Shows a payment summary as a scrollable table made of a bold header row and body rows, where
 * each body row is its own horizontal RecyclerView of TextView cells. The view model is obtained
 * in onCreateView and its LiveData observers are registered there. When a PayMentTable arrives,
 * row 0 of its row list feeds the header adapter, the remaining rows feed RowAdapter, and every
 * cell width comes from the table's column-width map. The header sits in its own
 * HorizontalScrollView that copies the body's horizontal scroll position, and the last table
 * received is kept so exportEmailInCSV can hand its rows to the view model.
 */
package com.aldaren.transdevconnect.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldaren.transdevconnect.BaseActivity;
import com.aldaren.transdevconnect.MyHoursePaymentSummeryActivity;
import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.VMFactory.MyHoursPaymentSummeryVMFactory;
import com.aldaren.transdevconnect.adapters.AbsenceSummeryAdapter;
import com.aldaren.transdevconnect.model.ServerResponse.myabsence.ScheduleItem;
import com.aldaren.transdevconnect.viewModel.fragmentViewModel.MyHoursePaymentSummeryVM;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import static android.content.res.Configuration.ORIENTATION_PORTRAIT;

public class MyhoursePaymentSummeryFragment extends BaseFragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    RecyclerView headerRecyclerview, rowRecylerview;
    HorizontalScrollView headerScrollview, mainScrollView, scrollView;
    Button submitButton;
    /**
     * Built in onCreateView, so it is available to livedataObservers and to the export call from
     * the host.
     */
    public MyHoursePaymentSummeryVM myHoursePaymentSummeryVM;
    private AbsenceSummeryAdapter summeryAdapter;
    TextView fixedCell;
    String leaveType, selectedDates;
    /**
     * Error tag compared in the alert's positive handler: confirming an alert carrying this tag
     * asks the host activity for storage permission.
     */
    public String SHARE_PERMISSION_ALERT = "share permission";
    EditText commentEd;
    private String mParam1;
    private String mParam2;

    /**
     * Last table delivered by the payment-table observer; it stays null until the first delivery,
     * and exportEmailInCSV reads its rows.
     */
    private MyHoursePaymentSummeryVM.PayMentTable payMentTable_;

    public MyhoursePaymentSummeryFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MyhoursePaymentSummeryFragment.
     */
    public static MyhoursePaymentSummeryFragment newInstance(String param1, String param2) {
        // Both strings go into the arguments Bundle rather than fields, so they survive the
        // fragment being recreated; onCreate reads them back.
        MyhoursePaymentSummeryFragment fragment = new MyhoursePaymentSummeryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is made with the plain constructor instead of
        // newInstance, and then mParam1 and mParam2 stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Adapter and view model are created before the layout is inflated because
        // livedataObservers, called next, needs the view model.
        summeryAdapter = new AbsenceSummeryAdapter(getContext());
        // ViewModelProviders.of(this, factory) scopes the view model to this fragment, so the same
        // instance is returned across configuration changes; the factory receives the context.
        myHoursePaymentSummeryVM = ViewModelProviders.of(this, new MyHoursPaymentSummeryVMFactory(getContext())).get(MyHoursePaymentSummeryVM.class);
        livedataObservers();
        return inflater.inflate(R.layout.fragment_payment_summery, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() is non-null here because onCreateView returned the inflated layout; all table
        // views are looked up once and reused by the observers.
        headerRecyclerview = getView().findViewById(R.id.header_recycler_view);
        headerScrollview = getView().findViewById(R.id.header_scrollview);
        rowRecylerview = getView().findViewById(R.id.row_recylerview);
        submitButton = getView().findViewById(R.id.submit_btn);
        fixedCell = getView().findViewById(R.id.f_row_f_column);

        mainScrollView = getView().findViewById(R.id.scrollView);

        RecyclerView.LayoutManager layoutManager;
        if (getActivity().getResources().getConfiguration().orientation == ORIENTATION_PORTRAIT) {
            layoutManager = new LinearLayoutManager(getContext());
        } else {
            layoutManager = new GridLayoutManager(getContext(), 1);
        }

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submit moves header and body to the same x of 200 pixels together, so the two
                // stay aligned even before the scroll listener below runs.
                headerScrollview.setScrollX(200);
                mainScrollView.setScrollX(200);
            }
        });

        // keep the header row scrolled in line with the table body
        mainScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // The view-tree listener fires on any scroll in the tree, so the body's current
                // scrollX is copied each time; for example a body at x=350 puts the header at
                // x=350, and any exception while doing so is ignored.
                int x = mainScrollView.getScrollX();
                try {
                    headerScrollview.setScrollX(x);

                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Lists one item per body row; the row list still holds the header at index 0, so the count is
     * one less than the list size and position p binds rowList[p + 1].
     */
    private class RowAdapter extends RecyclerView.Adapter<RowAdapter.MyViewHolder> {

        ArrayList<ArrayList<String>> rowList;
        HashMap<Integer, Integer> columnWidth;

        RowAdapter(ArrayList<ArrayList<String>> rowList, HashMap<Integer, Integer> columWidth) {
            // A null list becomes empty, and in that case columnWidth is left unset.
            if (rowList == null) {
                this.rowList = new ArrayList<>();
            } else {
                this.rowList = rowList;
                this.columnWidth = columWidth;
            }
        }

        @NonNull
        @Override
        public RowAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row refuses horizontal scrolling so that horizontal movement is handled by the
            // enclosing HorizontalScrollView, which keeps all rows and the header moving together.
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            };
            // Row views are built in code, not inflated from XML, and each one carries its own
            // horizontal layout manager.
            RecyclerView row = new RecyclerView(getContext());
            row.setLayoutManager(layoutManager);
            row.setItemAnimator(new DefaultItemAnimator());
            return new MyViewHolder(row);
        }

        @Override
        public void onBindViewHolder(@NonNull RowAdapter.MyViewHolder holder, int position) {
            // the first row is the header, shown separately
            ColumnAdapter columnAdapter = new ColumnAdapter(rowList.get(position + 1), columnWidth);
            holder.row.setAdapter(columnAdapter);
        }

        @Override
        public int getItemCount() {
            // Example: a table with 5 rows (header plus 4) gives 4 items, with position 0 showing
            // rowList[1].
            return rowList.size() - 1;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            RecyclerView row;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                this.row = (RecyclerView) itemView;
            }
        }
    }

    /**
     * Cells for one row; the number of cells comes from the column-width map, not from the text
     * list, so every row and the header get the same column count.
     */
    private class ColumnAdapter extends RecyclerView.Adapter<ColumnAdapter.MyViewHolder> {

        List<String> columnList;
        /**
         * Only the three-argument constructor sets this; the header adapter passes true.
         */
        boolean isHeader = false;
        HashMap<Integer, Integer> columnWidth;

        ColumnAdapter(ArrayList<String> columnList, HashMap<Integer, Integer> columWidth) {
            if (columnList == null) {
                this.columnList = new ArrayList<>();
            } else {
                this.columnList = columnList;
                this.columnWidth = columWidth;
            }
        }

        ColumnAdapter(ArrayList<String> columnList, HashMap<Integer, Integer> columWidth, boolean isHeader) {
            this.isHeader = isHeader;
            if (columnList == null) {
                this.columnList = new ArrayList<>();
            } else {
                this.columnList = columnList;
                this.columnWidth = columWidth;
            }
        }

        @NonNull
        @Override
        public ColumnAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView cell = new TextView(getContext());
            // setBackground replaces the colour set just before it with the cell drawable; for the
            // header, the later setBackgroundColor replaces that drawable with a solid colour.
            cell.setBackgroundColor(getResources().getColor(R.color.driverLicenceBkgrd));
            cell.setBackground(getResources().getDrawable(R.drawable.rectangular_cell_shape));
            cell.setTextColor(getResources().getColor(R.color.dataLabelText));
            // 20 pixels of padding on every side of each cell.
            cell.setPadding(20, 20, 20, 20);
            if (isHeader) {
                cell.setTypeface(cell.getTypeface(), Typeface.BOLD);
                cell.setTextColor(getResources().getColor(R.color.white));
                cell.setBackgroundColor(getActivity().getResources().getColor(R.color.scheduleTtlBg));
            }
            return new MyViewHolder(cell);
        }

        @Override
        public void onBindViewHolder(@NonNull ColumnAdapter.MyViewHolder holder, int position) {
            try {
                // Header and body cells get the same text; they differ only in the styling chosen
                // in onCreateViewHolder.
                if (isHeader) {
                    holder.cell.setText(columnList.get(position));
                } else {
                    holder.cell.setText(columnList.get(position));
                }
            } catch (Exception e) {
                // A row shorter than the width map throws on get(position), and the catch leaves
                // that cell blank instead of failing the bind.
                holder.cell.setText("");
            }

            // Width is the map's value for this column index plus 20 pixels, matching the
            // horizontal padding; for example a width of 120 gives a cell of 140.
            holder.cell.setWidth(columnWidth.get(position) + 20);
        }

        @Override
        public int getItemCount() {
            // Example: a width map with 6 entries gives 6 cells even if this row's list holds only
            // 4 strings, the last two being blank.
            return columnWidth.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            TextView cell;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                this.cell = (TextView) itemView;
            }
        }
    }

    /**
     * Hands the dates and name to the summary adapter and keeps the leave type and selected dates
     * on the fragment.
     */
    public void setDates(HashMap<String, ScheduleItem> dates, String name, String selectedDates) {

        summeryAdapter.setData(dates, name);
        this.leaveType = name;
        this.selectedDates = selectedDates;
    }

    private void livedataObservers() {
        // The network and loader observers are tied to this view's lifecycle. Each cast in these
        // callbacks expects the host to be
        // MyHoursePaymentSummeryActivity.
        myHoursePaymentSummeryVM.isNetworkAvailable().observe(getViewLifecycleOwner(), new Observer<BaseActivity.InternetError>() {
            @Override
            public void onChanged(BaseActivity.InternetError internetError) {
                if (!internetError.isShow())
                    Objects.requireNonNull(((MyHoursePaymentSummeryActivity)
                            getActivity())).showNoInternetDialog(new com.aldaren.transdevconnect.interfaces.Dialog.OnPositivListener() {
                        @Override
                        public void onPositive(DialogInterface dialog) {
                        }
                    }, new com.aldaren.transdevconnect.interfaces.Dialog.OnNegativeListener() {
                        @Override
                        public void onNegative() {
                            ((MyHoursePaymentSummeryActivity) getActivity()).onBackPressed();
                        }
                    });
            }
        });
        // The Boolean is unboxed to pick showLoader or hideLoader on the host; any exception,
        // including a failed cast or a null activity, is only printed.
        myHoursePaymentSummeryVM.isLoderShows().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                try {
                    if (aBoolean)
                        Objects.requireNonNull(((MyHoursePaymentSummeryActivity) getActivity())).showLoader();
                    else
                        Objects.requireNonNull(((MyHoursePaymentSummeryActivity) getActivity())).hideLoader();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        //noinspection unchecked
        myHoursePaymentSummeryVM.getPaymentTable().observe(getViewLifecycleOwner(), new Observer<MyHoursePaymentSummeryVM.PayMentTable>() {
            @Override
            public void onChanged(MyHoursePaymentSummeryVM.PayMentTable payMentTable) {
                // Stored so a later exportEmailInCSV call exports exactly the table currently on
                // screen.
                payMentTable_ = payMentTable;
                // Layout managers and adapters are rebuilt on every new table rather than updated
                // in place.
                RecyclerView.LayoutManager headerTableLM = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
                    @Override
                    public boolean canScrollHorizontally() {
                        return true;
                    }
                };
                // Row 0 of the row list is the header, drawn bold with the header colours.
                ColumnAdapter headerTableAdapter = new ColumnAdapter(payMentTable.getRowList().get(0), payMentTable.getColumsWidths(), true);
                headerRecyclerview.setLayoutManager(headerTableLM);
                headerRecyclerview.setItemAnimator(new DefaultItemAnimator());
                headerRecyclerview.setAdapter(headerTableAdapter);

                RecyclerView.LayoutManager rowTableLM = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollHorizontally() {
                        return true;
                    }
                };
                // The full row list is passed; RowAdapter skips index 0 itself.
                RowAdapter rowTableAdapter = new RowAdapter(payMentTable.getRowList(), payMentTable.getColumsWidths());
                rowRecylerview.setLayoutManager(rowTableLM);
                rowRecylerview.setItemAnimator(new DefaultItemAnimator());
                rowRecylerview.setAdapter(rowTableAdapter);
            }
        });

        //noinspection unchecked
        myHoursePaymentSummeryVM.isErrorShows().observe(getViewLifecycleOwner(), new Observer<BaseActivity.Error>() {
            @Override
            public void onChanged(BaseActivity.Error error) {
                // Nothing happens unless the error is flagged to show; the title is read before
                // resetError is called.
                if (error.isShow()) {
                    String title = error.getTitle();
                    myHoursePaymentSummeryVM.resetError();
                    if (error.isAlert()) {
                        Objects.requireNonNull(((MyHoursePaymentSummeryActivity) getActivity())).showAlertDialog(new com.aldaren.transdevconnect.interfaces.Dialog.OnPositivListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                myHoursePaymentSummeryVM.resetError();
                                // Confirming an alert tagged sendRequesAlert returns RESULT_OK to
                                // the caller and finishes the host activity.
                                if (error.getTag().equals("sendRequesAlert")) {
                                    Intent resultData = new Intent();
                                    getActivity().setResult(Activity.RESULT_OK, resultData);
                                    getActivity().finish();
                                }
                                // Here the host is reached through getContext() and cast to
                                // MyHoursePaymentSummeryActivity before requesting storage
                                // permission.
                                if (error.getTag().equals(SHARE_PERMISSION_ALERT)) {
                                    ((MyHoursePaymentSummeryActivity) getContext()).requestStoragePermission();
                                }
                            }
                        }, title, error.getMessage(), getResources().getString(R.string.ok));
                    } else {
                        ((MyHoursePaymentSummeryActivity) Objects.requireNonNull(getActivity())).showAlertDialog(new com.aldaren.transdevconnect.interfaces.Dialog.OnPositivListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                myHoursePaymentSummeryVM.resetError();

                            }
                        }, new com.aldaren.transdevconnect.interfaces.Dialog.OnNegativeListener() {
                            @Override
                            public void onNegative() {
                                myHoursePaymentSummeryVM.resetError();
                                ((MyHoursePaymentSummeryActivity) getActivity()).onBackPressed();
                            }
                        }, title, error.getMessage(), getResources().getString(R.string.Try_Again), getResources().getString(R.string.Exit));
                    }
                }
            }
        });
    }

    /**
     * Passes the given string and the rows of the last received table to the view model, so a
     * table must have arrived first; an IOException from the export is only printed.
     */
    public void exportEmailInCSV(String s) {
        try {
            myHoursePaymentSummeryVM.exportEmailInCSV(s, payMentTable_.getRowList());
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public void requestsAbsences(String text, String fileTypee, String emailTo) {
    }
}
