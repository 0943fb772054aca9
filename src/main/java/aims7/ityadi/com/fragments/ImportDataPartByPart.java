/*
 * Downloads eight kinds of records (area, package, designation, staff, reference, consumer,
 * invoice and device) from the server into local tables, one page of up to take rows per request,
 * and shows the progress of six of them on screen. onCreateView builds the table helpers, reads
 * each table's last stored updated_at stamp and wires the views, then starts either an incremental
 * run (partialOrFullImport) or a wipe-and-reload run (allLoad), chosen by the host's
 * importFromSettings. Both runs start the first request of each table one second apart; each table
 * method then calls itself with skip raised by take for as long as its callback finds more rows to
 * fetch. The callbacks share the fragment's view fields and stamp strings, save the last row's
 * stamp of every page to tableImportTime, and swap a table's spinner for its status icon when it
 * is done. downloaded() turns the message green and offers the dashboard button once all six shown
 * tables display their status icon.
 */
package aims7.ityadi.com.fragments;

import aims7.ityadi.com.Import.AreaApi;
import aims7.ityadi.com.Import.AreaList;
import aims7.ityadi.com.Import.AreaR;
import aims7.ityadi.com.Import.ConsumerApi;
import aims7.ityadi.com.Import.ConsumerR;
import aims7.ityadi.com.Import.DesignationApi;
import aims7.ityadi.com.Import.DesignationList;
import aims7.ityadi.com.Import.DesignationR;
import aims7.ityadi.com.Import.DeviceApi;
import aims7.ityadi.com.Import.DeviceList;
import aims7.ityadi.com.Import.DeviceR;
import aims7.ityadi.com.Import.InvoiceApi;
import aims7.ityadi.com.Import.InvoiceList;
import aims7.ityadi.com.Import.InvoiceR;
import aims7.ityadi.com.Import.PackageApi;
import aims7.ityadi.com.Import.PackageList;
import aims7.ityadi.com.Import.PackageR;
import aims7.ityadi.com.Import.ReferenceApi;
import aims7.ityadi.com.Import.ReferenceList;
import aims7.ityadi.com.Import.ReferenceR;
import aims7.ityadi.com.Import.StaffApi;
import aims7.ityadi.com.Import.StaffList;
import aims7.ityadi.com.Import.StaffR;
import aims7.ityadi.com.R;
import aims7.ityadi.com.activities.Dashboard;
import aims7.ityadi.com.commonMethods.InternetConnection;
import aims7.ityadi.com.commonMethods.Method;
import aims7.ityadi.com.commonMethods.Net;
import aims7.ityadi.com.databases.TableArea;
import aims7.ityadi.com.databases.TableConsumer;
import aims7.ityadi.com.databases.TableDesignation;
import aims7.ityadi.com.databases.TableDevice;
import aims7.ityadi.com.databases.TableHelperMethod;
import aims7.ityadi.com.databases.TableImportTime;
import aims7.ityadi.com.databases.TableInvoiceInfo;
import aims7.ityadi.com.databases.TablePackage;
import aims7.ityadi.com.databases.TableReference;
import aims7.ityadi.com.databases.TableStaffInfo;
import aims7.ityadi.com.dbModels.ConsumerModel;
import aims7.ityadi.com.dbModels.InvoiceInfoModel;
import aims7.ityadi.com.dbModels.ReferenceModel;
import aims7.ityadi.com.dbModels.StaffInfoModel;

import android.app.Fragment;
import android.app.FragmentManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reads the title view, login data and import mode from its host by casting getActivity() to
 * Dashboard, so it only works when hosted by that activity.
 */
public class ImportDataPartByPart extends Fragment {

    /**
     * Inflated root view; the network callbacks take their resources and toast context from it, so
     * it has to be set before any import starts, which onCreateView does by inflating first.
     */
    View v;
    /**
     * take is the page size: each follow-up request adds it to skip, so pages start at rows 0, 30,
     * 60 and so on. The total* fields cache local row counts, but the paging decisions read each
     * table's total afresh after every page.
     */
    int importFromSettings, take = 30, totalArea = 0, totalPackage = 0, totalDesignation = 0, totalStaffInfo = 0, totalConsumer = 0, totalInvoiceInfo = 0,
            totalReference = 0, totalDevice = 0;
    /**
     * updated* hold each table's last stored updated_at stamp and are sent as the updated_at value
     * of every request. allLoad resets them to "", and Consumer uses that empty value to tell that
     * no consumer stamp exists yet.
     */
    String loginBy, autoId, message, updatedConsumer = "", updatedInvoice = "", updatedStaff = "", updatedReference = "", updatedDesignation = "",
            updatedArea = "", updatedPackage = "", updatedDevice = "";
    /**
     * For each of the six shown tables, both the *TotalOffline and the *Count view receive the
     * local row count after every stored page.
     */
    TextView tvArea, tvPackage, tvDesignation, tvStaff, tvCustomer, tvInvoice, tvAreaTotalOffline, tvPackageTotalOffline, tvDesignationTotalOffline,
            tvStaffTotalOffline, tvCustomerTotalOffline, tvInvoiceTotalOffline, tvAreaCount, tvPackageCount, tvDesignationCount, tvStaffCount, tvCustomerCount,
            tvInvoiceCount, tvMsg;
    /**
     * Each shown table has a spinner and a status icon; a table counts as finished only when its
     * status icon is VISIBLE, which is all downloaded() tests.
     */
    ImageView ivLoadingArea, ivLoadingPackage, ivLoadingDesignation, ivLoadingStaff, ivLoadingCustomer, ivLoadingInvoice, ivStatusArea, ivStatusPackage,
            ivStatusDesignation, ivStatusStaff, ivStatusCustomer, ivStatusInvoice;
    Method method;
    /**
     * Keeps a server total per table name through addUpdate and answers the consumer duplicate
     * check through isNotExist.
     */
    TableHelperMethod tableHelperMethod;
    TableConsumer tableConsumer;
    TableInvoiceInfo tableInvoiceInfo;
    TableStaffInfo tableStaffInfo;
    TableReference tableReference;
    TableDesignation tableDesignation;
    TableArea tableArea;
    TablePackage tablePackage;
    TableDevice tableDevice;
    /**
     * Stores one updated_at stamp per key: consumer, invoice, staff, reference, designation, area,
     * package and device.
     */
    TableImportTime tableImportTime;
    /**
     * Error layout shown while there is no connection when the screen opens or a full reload
     * starts.
     */
    RelativeLayout mainlayout;
    Button btnReload, btnGoToDashboard;

    /**
     * The framework re-creates fragments through a public no-argument constructor, so this one has
     * to stay public and empty.
     */
    public ImportDataPartByPart() {
        // Required empty public constructor
    }


    /**
     * Order matters here: table helpers and stamps first, views next, and the import last, because
     * the import's callbacks read all of them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.fragment_import_data_part_by_part, container, false);
        ((Dashboard) getActivity()).toolbarTitle.setText(getString(R.string.import_data));

        method = new Method(getActivity());
        // loginBy and autoId go into every request; importFromSettings picks the kind of import
        // started below.
        loginBy = ((Dashboard) getActivity()).loginBy;
        autoId = ((Dashboard) getActivity()).spAutoId;
        importFromSettings = ((Dashboard) getActivity()).importFromSettings;
        // Called with the login type before any table is opened.
        method.VersionCode(loginBy);
        tableHelperMethod = new TableHelperMethod(getActivity());
        tableConsumer = new TableConsumer(getActivity());
        tableInvoiceInfo = new TableInvoiceInfo(getActivity());
        tableStaffInfo = new TableStaffInfo(getActivity());
        tableReference = new TableReference(getActivity());
        tableDesignation = new TableDesignation(getActivity());
        tableArea = new TableArea(getActivity());
        tablePackage = new TablePackage(getActivity());
        tableDevice = new TableDevice(getActivity());

        tableImportTime = new TableImportTime(getActivity());
        // Stamps are read before any request, so the first page of each table is asked with the
        // stamp saved by the previous run.
        updatedConsumer = tableImportTime.fetchData("consumer");
        updatedInvoice = tableImportTime.fetchData("invoice");
        updatedStaff = tableImportTime.fetchData("staff");
        updatedReference = tableImportTime.fetchData("reference");
        updatedDesignation = tableImportTime.fetchData("designation");
        updatedArea = tableImportTime.fetchData("area");
        updatedPackage = tableImportTime.fetchData("package");
        updatedDevice = tableImportTime.fetchData("device");

        ((Dashboard) getActivity()).getSupportActionBar().setTitle(R.string.import_data);

        tvMsg = (TextView) v.findViewById(R.id.tvMsg);
        btnReload = (Button) v.findViewById(R.id.btnReload);
        btnGoToDashboard = (Button) v.findViewById(R.id.btnGoToDashboard);

        tvCustomer = (TextView) v.findViewById(R.id.tvCustomer);
        tvCustomerTotalOffline = (TextView) v.findViewById(R.id.tvCustomerTotalOffline);
        tvCustomerCount = (TextView) v.findViewById(R.id.tvCustomerCount);
        ivLoadingCustomer = (ImageView) v.findViewById(R.id.ivLoadingCustomer);
        ivStatusCustomer = (ImageView) v.findViewById(R.id.ivStatusCustomer);

        tvInvoice = (TextView) v.findViewById(R.id.tvInvoice);
        tvInvoiceTotalOffline = (TextView) v.findViewById(R.id.tvInvoiceTotalOffline);
        tvInvoiceCount = (TextView) v.findViewById(R.id.tvInvoiceCount);
        ivLoadingInvoice = (ImageView) v.findViewById(R.id.ivLoadingInvoice);
        ivStatusInvoice = (ImageView) v.findViewById(R.id.ivStatusInvoice);

        tvStaff = (TextView) v.findViewById(R.id.tvStaff);
        tvStaffTotalOffline = (TextView) v.findViewById(R.id.tvStaffTotalOffline);
        tvStaffCount = (TextView) v.findViewById(R.id.tvStaffCount);
        ivLoadingStaff = (ImageView) v.findViewById(R.id.ivLoadingStaff);
        ivStatusStaff = (ImageView) v.findViewById(R.id.ivStatusStaff);

        tvDesignation = (TextView) v.findViewById(R.id.tvDesignation);
        tvDesignationTotalOffline = (TextView) v.findViewById(R.id.tvDesignationTotalOffline);
        tvDesignationCount = (TextView) v.findViewById(R.id.tvDesignationCount);
        ivLoadingDesignation = (ImageView) v.findViewById(R.id.ivLoadingDesignation);
        ivStatusDesignation = (ImageView) v.findViewById(R.id.ivStatusDesignation);

        tvArea = (TextView) v.findViewById(R.id.tvArea);
        tvAreaTotalOffline = (TextView) v.findViewById(R.id.tvAreaTotalOffline);
        tvAreaCount = (TextView) v.findViewById(R.id.tvAreaCount);
        ivLoadingArea = (ImageView) v.findViewById(R.id.ivLoadingArea);
        ivStatusArea = (ImageView) v.findViewById(R.id.ivStatusArea);

        tvPackage = (TextView) v.findViewById(R.id.tvPackage);
        tvPackageTotalOffline = (TextView) v.findViewById(R.id.tvPackageTotalOffline);
        tvPackageCount = (TextView) v.findViewById(R.id.tvPackageCount);
        ivLoadingPackage = (ImageView) v.findViewById(R.id.ivLoadingPackage);
        ivStatusPackage = (ImageView) v.findViewById(R.id.ivStatusPackage);

        // The six spinners start animating now; statusInvisible decides later whether they are
        // shown.
        animate(ivLoadingCustomer);
        animate(ivLoadingInvoice);
        animate(ivLoadingStaff);
        animate(ivLoadingDesignation);
        animate(ivLoadingArea);
        animate(ivLoadingPackage);

        // Reload always runs the incremental import, never the full wipe and reload.
        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                partialOrFullImport();
            }
        });

        mainlayout = (RelativeLayout) v.findViewById(R.id.errLayout);
        // assign total records in their respective table
        totalArea = tableArea.total();
        // Cached counts feed the first display of the offline totals just below.
        totalPackage = tablePackage.total();
        totalDesignation = tableDesignation.total();
        totalStaffInfo = tableStaffInfo.total();
        totalConsumer = tableConsumer.total();
        totalInvoiceInfo = tableInvoiceInfo.total();
        totalReference = tableReference.total();
        totalDevice = tableDevice.total();

        // primary display of total records in their respective text view
        tvAreaTotalOffline.setText(String.valueOf(totalArea));
        tvPackageTotalOffline.setText(String.valueOf(totalPackage));
        tvDesignationTotalOffline.setText(String.valueOf(totalDesignation));
        tvStaffTotalOffline.setText(String.valueOf(totalStaffInfo));
        tvCustomerTotalOffline.setText(String.valueOf(totalConsumer));
        tvInvoiceTotalOffline.setText(String.valueOf(totalInvoiceInfo));

        // Logs all eight counts before any import begins.
        showLogTotal();

        // 0 runs the incremental import and 1 the full reload; any other value starts no import at
        // all.
        if (importFromSettings == 0) {
            partialOrFullImport();
        } else if (importFromSettings == 1) {
            allLoad();
        }

        // Only toggles the offline notice: the incremental import above is started with or without
        // a connection, while allLoad already checked it itself.
        if (InternetConnection.checkConnection(getActivity())) {
            mainlayout.setVisibility(View.GONE);
        } else {
            mainlayout.setVisibility(View.VISIBLE);
        }

        btnGoToDashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Replaces this fragment in content_frame with DefaultFragment and adds nothing to
                // the back stack; requests already queued keep running after the switch.
                FragmentManager fragmentManager = getFragmentManager();
                fragmentManager.beginTransaction()
                        .replace(R.id.content_frame, new DefaultFragment()).commit();
            }
        });

        ((Dashboard) getActivity()).userMenu();

        // The same inflated view is kept in v for the callbacks that arrive later.
        return v;

    }


    /**
     * Incremental run: every table starts at skip 0 ordered by updated_at with its stored stamp,
     * so no local rows are deleted, as the delete inside each table method needs the order "id".
     */
    public void partialOrFullImport() {
        // Shows the spinners and hides the status icons first, so downloaded() cannot count a
        // table finished by an earlier run.
        statusInvisible();
        // Refreshes the cached counts; the paging decisions in the callbacks do not use them.
        totalArea = tableArea.total();
        totalPackage = tablePackage.total();
        totalDesignation = tableDesignation.total();
        totalStaffInfo = tableStaffInfo.total();
        totalConsumer = tableConsumer.total();
        totalInvoiceInfo = tableInvoiceInfo.total();
        totalReference = tableReference.total();
        totalDevice = tableDevice.total();

        // Each table is asked from its first row on: the updated_at stamp alone picks the rows
        // changed since the last import, however many rows the table holds here.
        final String orderBy = "updated_at";

        // Area starts at once. Each Handler is bound to the calling thread, the main thread here,
        // and every delay counts from this call, so the other tables start at 1, 2, 3, 4, 5, 6 and
        // 7 seconds whether or not earlier tables have finished.
        Area(0, orderBy);

        // the remaining tables are started one second apart
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Both runnables and the request they issue capture the final orderBy, so every
                // page of a table keeps the same order.
                Package(0, orderBy);
            }
        }, 1000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Designation(0, orderBy);
            }
        }, 2000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Staff(0, orderBy);
            }
        }, 3000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Reference(0, orderBy);
            }
        }, 4000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Consumer(0, orderBy);
            }
        }, 5000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Invoice(0, orderBy);
            }
        }, 6000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Device is started last, seven seconds after Area.
                Device(0, orderBy);
            }
        }, 7000);
    }

    /**
     * Full reload, started only with a connection; offline it returns without touching local data
     * or the screen.
     */
    public void allLoad() {
        if (InternetConnection.checkConnection(getActivity())) {
            mainlayout.setVisibility(View.GONE);
            statusInvisible();
            // Every table and every stored stamp is deleted before the first request; invoices are
            // cleared through their own delete method.
            tableArea.deleteAll();
            tablePackage.deleteAll();
            tableDesignation.deleteAll();
            tableStaffInfo.deleteAll();
            tableReference.deleteAll();
            tableDevice.deleteAll();
            tableConsumer.deleteAll();
            tableInvoiceInfo.deleteAllInvoice();
            tableImportTime.deleteAll();
            // Clearing the in-memory stamps as well keeps the first requests from sending stamps
            // that were just deleted from tableImportTime.
            updatedConsumer = "";
            updatedInvoice = "";
            updatedStaff = "";
            updatedReference = "";
            updatedDesignation = "";
            updatedArea = "";
            updatedPackage = "";
            updatedDevice = "";
            // empty total offline number after delete all records
            tvCustomerTotalOffline.setText("0");
            // Counters are zeroed by hand because no page has arrived yet to refresh them.
            tvInvoiceTotalOffline.setText("0");
            tvStaffTotalOffline.setText("0");
            tvDesignationTotalOffline.setText("0");
            tvAreaTotalOffline.setText("0");
            tvPackageTotalOffline.setText("0");

            // empty total online number after delete all records
            tvCustomerCount.setText("0");
            tvInvoiceCount.setText("0");
            tvStaffCount.setText("0");
            tvDesignationCount.setText("0");
            tvAreaCount.setText("0");
            tvPackageCount.setText("0");

            // Logs the counts right after the deletes.
            showLogTotal();

            // all records vanish then call for load all records
            importAllTables(0, "id");
        }
    }

    /**
     * Same staggered start as partialOrFullImport, with the caller's skip and order; with skip 0
     * and "id", as allLoad passes, each of the eight table methods clears its own table before its
     * first request.
     */
    public void importAllTables(final int skip, final String orderBy) {
        // skip and orderBy are final so the delayed runnables below can capture them.
        Area(skip, orderBy);

        // the remaining tables are started one second apart
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Package(skip, orderBy);
            }
        }, 1000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Designation(skip, orderBy);
            }
        }, 2000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Staff(skip, orderBy);
            }
        }, 3000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Reference(skip, orderBy);
            }
        }, 4000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Consumer(skip, orderBy);
            }
        }, 5000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Invoice(skip, orderBy);
            }
        }, 6000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Device(skip, orderBy);
            }
        }, 7000);
    }

    /**
     * Writes the current row count of all eight tables to the log at error level, each tag
     * starting with an underscore; it changes no state.
     */
    public void showLogTotal() {
        Log.e("_Area", String.valueOf(tableArea.total()));
        Log.e("_Package", String.valueOf(tablePackage.total()));
        Log.e("_Designation", String.valueOf(tableDesignation.total()));
        Log.e("_Staff", String.valueOf(tableStaffInfo.total()));
        Log.e("_Consumer", String.valueOf(tableConsumer.total()));
        Log.e("_Invoice", String.valueOf(tableInvoiceInfo.total()));
        Log.e("_Reference", String.valueOf(tableReference.total()));
        Log.e("_Device", String.valueOf(tableDevice.total()));
    }

    /**
     * Sets the frame animation as the view's background and starts it from a posted runnable,
     * which runs only after the view is attached, since starting an AnimationDrawable during
     * onCreateView may leave it still.
     */
    public void animate(final ImageView iv) {
        iv.setBackgroundResource(R.drawable.anim);
        iv.post(new Runnable() {

            @Override
            public void run() {
                // The cast relies on R.drawable.anim being a frame-animation drawable, because it
                // was set as the background just above.
                AnimationDrawable frameAnimation = (AnimationDrawable) iv.getBackground();
                frameAnimation.start();
            }
        });
    }

    /**
     * Puts the six shown tables back to "in progress": status icons hidden, spinners shown.
     * Reference and Device have neither, so they are not touched.
     */
    public void statusInvisible() {
        ivStatusArea.setVisibility(View.INVISIBLE);
        ivStatusPackage.setVisibility(View.INVISIBLE);
        ivStatusDesignation.setVisibility(View.INVISIBLE);
        ivStatusStaff.setVisibility(View.INVISIBLE);
        ivStatusCustomer.setVisibility(View.INVISIBLE);
        ivStatusInvoice.setVisibility(View.INVISIBLE);

        ivLoadingArea.setVisibility(View.VISIBLE);
        ivLoadingPackage.setVisibility(View.VISIBLE);
        ivLoadingDesignation.setVisibility(View.VISIBLE);
        ivLoadingStaff.setVisibility(View.VISIBLE);
        ivLoadingCustomer.setVisibility(View.VISIBLE);
        ivLoadingInvoice.setVisibility(View.VISIBLE);
    }

    /**
     * Called whenever a shown table, Reference or Device settles. The green "downloaded" text and
     * the dashboard button appear only when all six status icons are VISIBLE; otherwise the
     * "downloading" text shows and the button is hidden.
     */
    public void downloaded() {
        // The pages still arrive after the screen is left ("Go to dashboard"); then nothing is shown.
        if (!isAdded()) return;
        // Reference and Device have no icons here, so they never hold back or bring on the
        // finished message.
        if (ivStatusCustomer.getVisibility() == View.VISIBLE && ivStatusInvoice.getVisibility() == View.VISIBLE
                && ivStatusStaff.getVisibility() == View.VISIBLE && ivStatusDesignation.getVisibility() == View.VISIBLE
                && ivStatusArea.getVisibility() == View.VISIBLE && ivStatusPackage.getVisibility() == View.VISIBLE) {
            tvMsg.setText(getString(R.string.downloaded));
            tvMsg.setTextColor(getResources().getColor(R.color.green));
            btnGoToDashboard.setVisibility(View.VISIBLE);
        } else {
            tvMsg.setText(getString(R.string.downloading));
            btnGoToDashboard.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Fetches one page of consumers starting at skip, stores the new ones, then decides whether to
     * fetch the next page. Unlike the other tables, rows whose consumer_id is already stored are
     * skipped before insert, and the server total is saved only while no consumer stamp exists.
     */
    public void Consumer(final int skip, final String order_by) {

        // Only the first page of a full reload, order "id", starts from an empty table;
        // incremental runs keep local rows.
        if (skip == 0 && order_by.equals("id"))
            tableConsumer.deleteAll();

        // Logs the request's parameters; the request itself is built by ConsumerApi below.
        Log.e("consumer_url", "https://import.service.example/android/AndroidImportDataByDate/" + "consumer?loginBy=" + loginBy + "&autoId=" + autoId + "&updated_at=" + updatedConsumer + "&skip=" + skip + "&order_by=" + order_by);

        ConsumerApi customerApi = Net.createService(ConsumerApi.class);
        // Sends the current stamp; updatedConsumer is reloaded from tableImportTime before each
        // follow-up page.
        Call<ConsumerR> call = customerApi.get(loginBy, autoId, updatedConsumer, skip, order_by);

        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so they may touch views directly.
        call.enqueue(new Callback<ConsumerR>() {
            @Override
            public void onResponse(Call<ConsumerR> call, Response<ConsumerR> response) {
                ConsumerR r = response.body();
                Log.e("customer", String.valueOf(response.raw().request().url()));

                // Read through the inflated view's resources rather than the fragment's.
                String err_server_not_respond = v.getResources().getString(R.string.err_server_not_respond);
                // Counts rows actually inserted from this page; zero ends the paging even when the
                // server total is not yet reached.
                int added = 0;
                // a null body means the server did not respond as expected
                if (r == null) {
                    // The toast shows the HTTP code followed by the error text, for example "500 "
                    // plus the message. The status icon stays hidden, so this table stays
                    // unfinished for downloaded().
                    String message = response.code() + " " + err_server_not_respond;
                    Toast.makeText(v.getContext(), message, Toast.LENGTH_LONG).show();
                    ivLoadingCustomer.setVisibility(View.INVISIBLE);
                } else {
                    int size = r.getConsumerList().size();
                    if (size > 0) {
                        // Every row carries the server's total; the first row's value is used for
                        // the whole page.
                        int total = r.getConsumerList().get(0).getTotalRecords();

                        // updatedConsumer is "" only until the first page of a run stores a stamp,
                        // so the total is saved on that page and skipped on later ones.
                        if ("".equals(updatedConsumer))
                            tableHelperMethod.addUpdate("consumer", total);

                        // Ends as the updated_at of the page's last row, whether or not that row
                        // was inserted.
                        String updatedAt = "";
                        for (int i = 0; i < size; i++) {
                            int id = r.getConsumerList().get(i).getConsumerId();
                            String consumerId = String.valueOf(id);
                            String branchId = r.getConsumerList().get(i).getBranchId();
                            String customerId = r.getConsumerList().get(i).getCustomerId();
                            String customerName = r.getConsumerList().get(i).getCustomerName();
                            String userId = r.getConsumerList().get(i).getUserId();
                            String regularQuantityInLiter = r.getConsumerList().get(i).getRegularQuantityInLiter();
                            String customerType = r.getConsumerList().get(i).getCustomerType();
                            String area = r.getConsumerList().get(i).getArea();
                            String status = r.getConsumerList().get(i).getStatus();
                            String orderBy = r.getConsumerList().get(i).getOrderBy();
                            String createdAt = r.getConsumerList().get(i).getCreatedAt();
                            updatedAt = r.getConsumerList().get(i).getUpdatedAt();
                            String barcode = r.getConsumerList().get(i).getBarcode();
                            String pricePerLiter = r.getConsumerList().get(i).getPricePerLiter();
                            String present_address = r.getConsumerList().get(i).getPresentAddress();
                            String package_name = r.getConsumerList().get(i).getPackageName();
                            String photo = r.getConsumerList().get(i).getPhoto();
                            String mobile = r.getConsumerList().get(i).getMobile();
                            String service_type = r.getConsumerList().get(i).getServiceType();


                            // Rows with id 0 and ids already in the consumer table are skipped; a
                            // skipped row or a failed insert leaves added unchanged.
                            if (id != 0 && tableHelperMethod.isNotExist("consumer", "consumer_id", consumerId)){
                                ConsumerModel consumerModel = new ConsumerModel(consumerId, branchId, customerId, customerName, userId, regularQuantityInLiter, customerType, area, status,
                                        orderBy, createdAt, updatedAt, barcode, pricePerLiter, present_address, package_name, photo, mobile, service_type);

                                if (tableConsumer.addConsumer(consumerModel)) {
                                    added++;
                                }
                            }
                        }
                        // Saving the last row's stamp moves the starting point of the next page
                        // and of the next run.
                        if (!updatedAt.equals(""))
                            tableImportTime.addUpdate("consumer", updatedAt);

                        // Both counters show the table's size after this page, not the size of the
                        // page.
                        int totalInTable = tableConsumer.total();
                        tvCustomerCount.setText(String.valueOf(totalInTable));
                        tvCustomerTotalOffline.setText(String.valueOf(totalInTable));

                        // Paging rule with take 30: server total 75; the first page adds 30, 75 >
                        // 30 and added is 30, so skip 30 follows; the second brings the table to
                        // 60, so skip 60; the third brings it to 75, no longer below the total, so
                        // the table is finished.
                        if (total > 0 && totalInTable > 0) {
                            if (total > totalInTable) {
                                if (added > 0) {
                                    Log.e("total_consumer1",total+"-"+totalInTable+"-"+added);
                                    // Reloads the stamp just saved, so the next page is asked with
                                    // it as well as with the larger skip.
                                    updatedConsumer = tableImportTime.fetchData("consumer");

                                    // The next request is issued from inside this callback; the
                                    // chain ends only through one of the finished branches, a null
                                    // body or a failure.
                                    Consumer(skip + take, order_by);
                                } else {
                                    // A page that inserted nothing ends the chain even though the
                                    // table is below the server total, so repeated known rows
                                    // cannot keep it fetching.
                                    Log.e("total_consumer2",total+"-"+totalInTable+"-"+added);
                                    ivLoadingCustomer.setVisibility(View.INVISIBLE);
                                    ivStatusCustomer.setVisibility(View.VISIBLE);
                                    downloaded();
                                }
                            } else {

                                ivLoadingCustomer.setVisibility(View.INVISIBLE);
                                ivStatusCustomer.setVisibility(View.VISIBLE);
                                downloaded();
                            }
                        } else {

                            // Also finished when the server total is 0 or the table is still empty
                            // after this page.
                            ivLoadingCustomer.setVisibility(View.INVISIBLE);
                            ivStatusCustomer.setVisibility(View.VISIBLE);
                            downloaded();
                        }
                    } else {
                        // An empty page finishes the table at once, without saving a stamp or
                        // refreshing the counters.
                        ivLoadingCustomer.setVisibility(View.INVISIBLE);
                        ivStatusCustomer.setVisibility(View.VISIBLE);
                        downloaded();
                    }
                }
            }

            // On a network or parsing failure both icons are hidden and downloaded() is not
            // called, so the finished message cannot appear until Reload runs this table again.
            @Override
            public void onFailure(Call<ConsumerR> call, Throwable t) {
                Log.e("consumer", t.toString());

                ivLoadingCustomer.setVisibility(View.INVISIBLE);
                ivStatusCustomer.setVisibility(View.INVISIBLE);

            }
        });
    }

    /**
     * Same paging as Consumer, but the server total is saved on every page and nothing checks for
     * local duplicates first; whether a repeated invoice is rejected is left to
     * tableInvoiceInfo.add.
     */
    public void Invoice(final int skip, final String order_by) {

        // Invoices are cleared through deleteAllInvoice, the same call allLoad uses.
        if (skip == 0 && order_by.equals("id"))
            tableInvoiceInfo.deleteAllInvoice();

        Log.e("invoice_url", "https://import.service.example/android/AndroidImportDataByDate/" + "invoice?loginBy=" + loginBy + "&autoId=" + autoId + "&updated_at=" + updatedInvoice + "&skip=" + skip + "&order_by=" + order_by);

        InvoiceApi invoiceApi = Net.createService(InvoiceApi.class);
        Call<InvoiceR> call = invoiceApi.get(loginBy, autoId, updatedInvoice, skip, order_by);

        call.enqueue(new Callback<InvoiceR>() {
            @Override
            public void onResponse(Call<InvoiceR> call, Response<InvoiceR> response) {
                InvoiceR r = response.body();
                Log.e("invoice", String.valueOf(response.raw().request().url()));

                String err_server_not_respond = v.getResources().getString(R.string.err_server_not_respond);
                int added = 0;
                // a null body means the server did not respond as expected
                if (r == null) {
                    String message = response.code() + " " + err_server_not_respond;
                    Toast.makeText(v.getContext(), message, Toast.LENGTH_LONG).show();
                    ivLoadingInvoice.setVisibility(View.INVISIBLE);
                } else {
                    int size = r.getInvoiceList().size();
                    if (size > 0) {
                        int total = r.getInvoiceList().get(0).getTotalRecords();

                        // The total is stored under "invoice_info", while the stamp below uses the
                        // key "invoice".
                        tableHelperMethod.addUpdate("invoice_info", total);

                        String updatedAt = "";
                        for (int i = 0; i < size; i++) {
                            int id = r.getInvoiceList().get(i).getInvoiceId();
                            String invoice_id = String.valueOf(id);
                            // String.valueOf turns a missing customer id into the text "null";
                            // that text and "" are filtered out before insert.
                            String customer_id = String.valueOf(r.getInvoiceList().get(i).getCustomerId());
                            String user_id = r.getInvoiceList().get(i).getUserId();
                            String bill_number = r.getInvoiceList().get(i).getBillNumber();
                            String month = r.getInvoiceList().get(i).getMonth();
                            // Amounts and totals are turned into text with String.valueOf before
                            // they reach the model.
                            String invoice_amount = String.valueOf(r.getInvoiceList().get(i).getInvoiceAmount());
                            String paid_amount = String.valueOf(r.getInvoiceList().get(i).getPaidAmount());
                            String due_amount = String.valueOf(r.getInvoiceList().get(i).getDueAmount());
                            String total_bill_amount = String.valueOf(r.getInvoiceList().get(i).getTotalBillAmount());
                            String total_paid_amount = String.valueOf(r.getInvoiceList().get(i).getTotalPaidAmount());
                            String total_dues = String.valueOf(r.getInvoiceList().get(i).getTotalDues());
                            String last_transaction = String.valueOf(r.getInvoiceList().get(i).getLastTransaction());
                            String area = r.getInvoiceList().get(i).getArea();
                            String last_transaction_amount = r.getInvoiceList().get(i).getLastTransactionAmount();
                            String last_transaction_date = r.getInvoiceList().get(i).getLastTransactionDate();
                            // As in Consumer, this ends as the last row's stamp, including rows
                            // dropped by the check below.
                            updatedAt = r.getInvoiceList().get(i).getUpdatedAt();

                            // An invoice needs a non-zero id and a customer id; rows without one
                            // are dropped and not counted in added.
                            if (id != 0 && !customer_id.equals("") && !customer_id.equals("null") && !customer_id.equals(null)){
                                InvoiceInfoModel invoiceInfoModel = new InvoiceInfoModel(invoice_id, customer_id, user_id, bill_number, month, invoice_amount, paid_amount,
                                        due_amount, total_bill_amount, total_paid_amount, total_dues, last_transaction, area, last_transaction_amount, last_transaction_date);

                                if (tableInvoiceInfo.add(invoiceInfoModel)){
                                    added++;
                                }
                            }
                        }
                        // Saved under "invoice", the key the stamp is read back from before the
                        // next page.
                        if (!updatedAt.equals(""))
                            tableImportTime.addUpdate("invoice", updatedAt);
                        int totalInTable = tableInvoiceInfo.total();
                        tvInvoiceCount.setText(String.valueOf(totalInTable));
                        tvInvoiceTotalOffline.setText(String.valueOf(totalInTable));

                        // The Consumer rule with its three checks merged: continue only while 0 <
                        // table total < server total and this page inserted something.
                        if (total > 0 && total > totalInTable && totalInTable > 0) {
                            if (added > 0) {
                                Log.e("total_invoice",total+"-"+totalInTable+"-"+added);
                                updatedInvoice = tableImportTime.fetchData("invoice");

                                // Same skip + take step as Consumer, so with total 45 the requests
                                // use skip 0 and then 30.
                                Invoice(skip + take, order_by);
                            } else {

                                ivLoadingInvoice.setVisibility(View.INVISIBLE);
                                ivStatusInvoice.setVisibility(View.VISIBLE);
                                downloaded();
                            }
                        } else {

                            ivLoadingInvoice.setVisibility(View.INVISIBLE);
                            ivStatusInvoice.setVisibility(View.VISIBLE);
                            downloaded();
                        }
                    } else {
                        ivLoadingInvoice.setVisibility(View.INVISIBLE);
                        ivStatusInvoice.setVisibility(View.VISIBLE);
                        downloaded();
                    }
                }
            }

            // As in Consumer: both icons hidden and no call to downloaded(), so the invoice table
            // stays unfinished.
            @Override
            public void onFailure(Call<InvoiceR> call, Throwable t) {
                Log.e("invoice", t.toString());

                ivLoadingInvoice.setVisibility(View.INVISIBLE);
                ivStatusInvoice.setVisibility(View.INVISIBLE);

            }
        });
    }

    /**
     * Staff pages keep only id, area id and name; rows with id 0 are skipped.
     */
    public void Staff(final int skip, final String order_by) {

        if (skip == 0 && order_by.equals("id"))
            tableStaffInfo.deleteAll();

        Log.e("staff_url", "https://import.service.example/android/AndroidImportDataByDate/" + "staff?loginBy=" + loginBy + "&autoId=" + autoId + "&updated_at=" + updatedStaff + "&skip=" + skip + "&order_by=" + order_by);

        StaffApi staffApi = Net.createService(StaffApi.class);
        Call<StaffR> call = staffApi.get(loginBy, autoId, updatedStaff, skip, order_by);

        call.enqueue(new Callback<StaffR>() {
            @Override
            public void onResponse(Call<StaffR> call, Response<StaffR> response) {
                StaffR r = response.body();
                Log.e("staff", String.valueOf(response.raw().request().url()));

                String err_server_not_respond = v.getResources().getString(R.string.err_server_not_respond);
                int added = 0;
                // a null body means the server did not respond as expected
                if (r == null) {
                    String message = response.code() + " " + err_server_not_respond;
                    Toast.makeText(v.getContext(), message, Toast.LENGTH_LONG).show();
                    ivLoadingStaff.setVisibility(View.INVISIBLE);
                } else {
                    int size = r.getStaffList().size();
                    if (size > 0) {
                        int total = r.getStaffList().get(0).getTotalRecords();

                        // Unlike Consumer, the server total is saved on every page.
                        tableHelperMethod.addUpdate("staff", total);

                        String updatedAt = "";
                        for (int i = 0; i < size; i++) {
                            int id = r.getStaffList().get(i).getStaffId();
                            String staff_id = String.valueOf(id);
                            String area_id = r.getStaffList().get(i).getAreaId();
                            String name = r.getStaffList().get(i).getName();
                            updatedAt = r.getStaffList().get(i).getUpdatedAt();

                            // add decides on duplicates; only a true result raises added.
                            if (id != 0){
                                StaffInfoModel staffInfoModel = new StaffInfoModel(staff_id, area_id, name);

                                if (tableStaffInfo.add(staffInfoModel))
                                    added++;
                            }
                        }
                        if (!updatedAt.equals(""))
                            tableImportTime.addUpdate("staff", updatedAt);
                        int totalInTable = tableStaffInfo.total();
                        tvStaffCount.setText(String.valueOf(totalInTable));
                        tvStaffTotalOffline.setText(String.valueOf(totalInTable));

                        // Example: server total 40; the first page fills 30 rows, 40 > 30, so skip
                        // 30 follows; the second adds 10, the table holds 40 and the staff row is
                        // marked finished.
                        if (total > 0 && total > totalInTable && totalInTable > 0) {
                            if (added > 0) {
                                Log.e("total_staff",total+"-"+totalInTable+"-"+added);
                                updatedStaff = tableImportTime.fetchData("staff");

                                Staff(skip + take, order_by);
                            } else {

                                ivLoadingStaff.setVisibility(View.INVISIBLE);
                                ivStatusStaff.setVisibility(View.VISIBLE);
                                downloaded();
                            }
                        } else {
                            ivLoadingStaff.setVisibility(View.INVISIBLE);
                            ivStatusStaff.setVisibility(View.VISIBLE);
                            downloaded();
                        }
                    } else {
                        ivLoadingStaff.setVisibility(View.INVISIBLE);
                        ivStatusStaff.setVisibility(View.VISIBLE);
                        downloaded();
                    }
                }
            }

            // Failure leaves the staff table unfinished until the next Reload.
            @Override
            public void onFailure(Call<StaffR> call, Throwable t) {
                Log.e("staff", t.toString());
                ivLoadingStaff.setVisibility(View.INVISIBLE);
                ivStatusStaff.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Designation pages store an id and a title per row; the paging follows the same rule as
     * Staff.
     */
    public void Designation(final int skip, final String order_by) {

        if (skip == 0 && order_by.equals("id"))
            tableDesignation.deleteAll();

        Log.e("designation_url", "https://import.service.example/android/AndroidImportDataByDate/" + "designation?loginBy=" + loginBy + "&autoId=" + autoId + "&updated_at=" + updatedDesignation + "&skip=" + skip + "&order_by=" + order_by);

        DesignationApi designationApi = Net.createService(DesignationApi.class);
        Call<DesignationR> call = designationApi.get(loginBy, autoId, updatedDesignation, skip, order_by);

        call.enqueue(new Callback<DesignationR>() {
            @Override
            public void onResponse(Call<DesignationR> call, Response<DesignationR> response) {
                DesignationR r = response.body();
                Log.e("designation", String.valueOf(response.raw().request().url()));

                String err_server_not_respond = v.getResources().getString(R.string.err_server_not_respond);
                int added = 0;
                // a null body means the server did not respond as expected
                if (r == null) {
                    String message = response.code() + " " + err_server_not_respond;
                    Toast.makeText(v.getContext(), message, Toast.LENGTH_LONG).show();
                    ivLoadingDesignation.setVisibility(View.INVISIBLE);
                } else {
                    int size = r.getDesignationList().size();
                    if (size > 0) {
                        int total = r.getDesignationList().get(0).getTotalRecords();

                        // Saved under "designation" on every page.
                        tableHelperMethod.addUpdate("designation", total);

                        String updatedAt = "";
                        for (int i = 0; i < size; i++) {
                            int id = r.getDesignationList().get(i).getId();
                            String designation_id = String.valueOf(id);
                            String designation = r.getDesignationList().get(i).getDesignation();
                            updatedAt = r.getDesignationList().get(i).getUpdatedAt();

                            // && short-circuits, so add runs only for non-zero ids.
                            if (id != 0 && tableDesignation.add(designation_id, designation))
                                added++;
                        }
                        if (!updatedAt.equals(""))
                            tableImportTime.addUpdate("designation", updatedAt);
                        int totalInTable = tableDesignation.total();
                        tvDesignationCount.setText(String.valueOf(totalInTable));
                        tvDesignationTotalOffline.setText(String.valueOf(totalInTable));

                        // Continue while 0 < table total < server total and this page inserted
                        // rows.
                        if (total > 0 && total > totalInTable && totalInTable > 0) {
                            if (added > 0) {
                                Log.e("total_designation",total+"-"+totalInTable+"-"+added);
                                updatedDesignation = tableImportTime.fetchData("designation");

                                // The stamp was reloaded just above, so the next page carries both
                                // the new stamp and skip + take.
                                Designation(skip + take, order_by);
                            } else {

                                ivLoadingDesignation.setVisibility(View.INVISIBLE);
                                ivStatusDesignation.setVisibility(View.VISIBLE);
                                downloaded();
                            }
                        } else {
                            ivLoadingDesignation.setVisibility(View.INVISIBLE);
                            ivStatusDesignation.setVisibility(View.VISIBLE);
                            downloaded();
                        }
                    } else {
                        ivLoadingDesignation.setVisibility(View.INVISIBLE);
                        ivStatusDesignation.setVisibility(View.VISIBLE);
                        downloaded();
                    }
                }
            }

            // Failure hides both designation icons and leaves the table unfinished.
            @Override
            public void onFailure(Call<DesignationR> call, Throwable t) {
                Log.e("designation", t.toString());

                ivLoadingDesignation.setVisibility(View.INVISIBLE);
                ivStatusDesignation.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Area is the first table started in both runs; its pages store an id and a name per row.
     */
    public void Area(final int skip, final String order_by) {

        if (skip == 0 && order_by.equals("id"))
            tableArea.deleteAll();

        Log.e("area_url", "https://import.service.example/android/AndroidImportDataByDate/" + "area?loginBy=" + loginBy + "&autoId=" + autoId + "&skip=" + skip + "&updated_at=" + updatedArea + "&skip=" + skip + "&order_by=" + order_by);

        AreaApi areaApi = Net.createService(AreaApi.class);
        // The request is built from loginBy, autoId, the area stamp, skip and order.
        Call<AreaR> call = areaApi.get(loginBy, autoId, updatedArea, skip, order_by);

        call.enqueue(new Callback<AreaR>() {
            @Override
            public void onResponse(Call<AreaR> call, Response<AreaR> response) {
                AreaR r = response.body();
                Log.e("area", String.valueOf(response.raw().request().url()));

                String err_server_not_respond = v.getResources().getString(R.string.err_server_not_respond);
                int added = 0;
                // a null body means the server did not respond as expected
                if (r == null) {
                    String message = response.code() + " " + err_server_not_respond;
                    Toast.makeText(v.getContext(), message, Toast.LENGTH_LONG).show();
                    ivLoadingArea.setVisibility(View.INVISIBLE);
                } else {
                    int size = r.getAreaList().size();
                    if (size > 0) {
                        int total = r.getAreaList().get(0).getTotalRecords();

                        // Saved under "area" on every page.
                        tableHelperMethod.addUpdate("area", total);

                        String updatedAt = "";
                        for (int i = 0; i < size; i++) {
                            Integer id = r.getAreaList().get(i).getId();

                            // Unlike the other tables, only rows with a non-zero id give their
                            // stamp, so an id-0 row at the end of a page cannot move the stored
                            // area stamp.
                            if (id != 0){
                                updatedAt = r.getAreaList().get(i).getUpdatedAt();

                                // Id and name come from the same row as the stamp just read.
                                if (tableArea.add(String.valueOf(r.getAreaList().get(i).getId()), r.getAreaList().get(i).getName()))
                                    added++;
                            }
                        }
                        if (!updatedAt.equals(""))
                            tableImportTime.addUpdate("area", updatedAt);
                        int totalInTable = tableArea.total();
                        tvAreaCount.setText(String.valueOf(totalInTable));
                        tvAreaTotalOffline.setText(String.valueOf(totalInTable));

                        // Same rule as the other tables: another page only while the table is
                        // non-empty, below the server total and this page inserted rows.
                        if (total > 0 && total > totalInTable && totalInTable > 0) {
                            if (added > 0) {
                                Log.e("total_area",total+"-"+totalInTable+"-"+added);
                                updatedArea = tableImportTime.fetchData("area");

                                Area(skip + take, order_by);
                            } else {

                                ivLoadingArea.setVisibility(View.INVISIBLE);
                                ivStatusArea.setVisibility(View.VISIBLE);
                                downloaded();
                            }
                        } else {
                            ivLoadingArea.setVisibility(View.INVISIBLE);
                            ivStatusArea.setVisibility(View.VISIBLE);
                            downloaded();
                        }
                    } else {
                        ivLoadingArea.setVisibility(View.INVISIBLE);
                        ivStatusArea.setVisibility(View.VISIBLE);
                        downloaded();
                    }
                }
            }

            // Failure hides both area icons without calling downloaded().
            @Override
            public void onFailure(Call<AreaR> call, Throwable t) {
                Log.e("area", t.toString());

                ivLoadingArea.setVisibility(View.INVISIBLE);
                ivStatusArea.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Package pages store id, customer type id, name and price; the paging follows the same rule
     * as the other tables.
     */
    public void Package(final int skip, final String order_by) {

        if (skip == 0 && order_by.equals("id"))
            tablePackage.deleteAll();

        Log.e("package_url", "https://import.service.example/android/AndroidImportDataByDate/" + "package?loginBy=" + loginBy + "&autoId=" + autoId + "&updated_at=" + updatedPackage + "&skip=" + skip + "&order_by=" + order_by);

        PackageApi packageApi = Net.createService(PackageApi.class);
        Call<PackageR> call = packageApi.get(loginBy, autoId, updatedPackage, skip, order_by);

        call.enqueue(new Callback<PackageR>() {
            @Override
            public void onResponse(Call<PackageR> call, Response<PackageR> response) {
                PackageR r = response.body();
                Log.e("package", String.valueOf(response.raw().request().url()));

                String err_server_not_respond = v.getResources().getString(R.string.err_server_not_respond);
                int added = 0;
                // a null body means the server did not respond as expected
                if (r == null) {
                    String message = response.code() + " " + err_server_not_respond;
                    Toast.makeText(v.getContext(), message, Toast.LENGTH_LONG).show();
                    ivLoadingPackage.setVisibility(View.INVISIBLE);
                } else {
                    int size = r.getPackageList().size();
                    if (size > 0) {
                        int total = r.getPackageList().get(0).getTotalRecords();

                        tableHelperMethod.addUpdate("package", total);

                        String updatedAt = "";
                        for (int i = 0; i < size; i++) {
                            int id = r.getPackageList().get(i).getId();
                            String onlineId = String.valueOf(id);
                            String customerTypeId = String.valueOf(r.getPackageList().get(i).getCustomerTypeId());
                            // Unlike most tables, the stamp goes through String.valueOf, so
                            // updatedAt is never null here.
                            updatedAt = String.valueOf(r.getPackageList().get(i).getUpdatedAt());

                            // add runs only for non-zero ids; added counts the inserts it reports
                            // as done.
                            if (id != 0 && tablePackage.add(onlineId, customerTypeId, r.getPackageList().get(i).getName(), r.getPackageList().get(i).getPrice()))
                                added++;
                        }
                        if (!updatedAt.equals(""))
                            tableImportTime.addUpdate("package", updatedAt);
                        int totalInTable = tablePackage.total();
                        tvPackageCount.setText(String.valueOf(totalInTable));
                        tvPackageTotalOffline.setText(String.valueOf(totalInTable));

                        // Continue while 0 < table total < server total and this page inserted
                        // rows.
                        if (total > 0 && total > totalInTable && totalInTable > 0) {
                            if (added > 0) {
                                Log.e("total_package",total+"-"+totalInTable+"-"+added);
                                updatedPackage = tableImportTime.fetchData("package");

                                Package(skip + take, order_by);
                            } else {

                                ivLoadingPackage.setVisibility(View.INVISIBLE);
                                ivStatusPackage.setVisibility(View.VISIBLE);
                                downloaded();
                            }
                        } else {

                            ivLoadingPackage.setVisibility(View.INVISIBLE);
                            ivStatusPackage.setVisibility(View.VISIBLE);
                            downloaded();
                        }
                    } else {
                        ivLoadingPackage.setVisibility(View.INVISIBLE);
                        ivStatusPackage.setVisibility(View.VISIBLE);
                        downloaded();
                    }
                }
            }

            // Failure hides both package icons and leaves the table unfinished.
            @Override
            public void onFailure(Call<PackageR> call, Throwable t) {
                Log.e("package", t.toString());

                ivLoadingPackage.setVisibility(View.INVISIBLE);
                ivStatusPackage.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Device has no row on screen: no counter, spinner or icon changes, and its completion only
     * re-runs downloaded(), which does not look at devices.
     */
    public void Device(final int skip, final String order_by) {

        if (skip == 0 && order_by.equals("id"))
            tableDevice.deleteAll();

        Log.e("device_url", "https://import.service.example/android/AndroidImportDataByDate/" + "device?loginBy=" + loginBy + "&autoId=" + autoId + "&updated_at=" + updatedDevice + "&skip=" + skip + "&order_by=" + order_by);

        DeviceApi deviceApi = Net.createService(DeviceApi.class);
        Call<DeviceR> call = deviceApi.get(loginBy, autoId, updatedDevice, skip, order_by);

        call.enqueue(new Callback<DeviceR>() {
            @Override
            public void onResponse(Call<DeviceR> call, Response<DeviceR> response) {
                DeviceR r = response.body();
                Log.e("device", String.valueOf(response.raw().request().url()));

                String err_server_not_respond = v.getResources().getString(R.string.err_server_not_respond);
                int added = 0;
                // a null body means the server did not respond as expected
                if (r == null) {
                    // On a null body only the toast appears; there is no icon to update.
                    String message = response.code() + " " + err_server_not_respond;
                    Toast.makeText(v.getContext(), message, Toast.LENGTH_LONG).show();
                } else {
                    int size = r.getDeviceList().size();
                    // An empty device page ends the chain without calling downloaded().
                    if (size > 0) {
                        int total = r.getDeviceList().get(0).getTotalRecords();

                        tableHelperMethod.addUpdate("device", total);

                        tableHelperMethod.addUpdate("device", total);

                        String updatedAt = "";
                        for (int i = 0; i < size; i++) {
                            int id = r.getDeviceList().get(i).getId();
                            String onlineId = String.valueOf(id);
                            String ip = r.getDeviceList().get(i).getIp();
                            String user = String.valueOf(r.getDeviceList().get(i).getUser());
                            String password = String.valueOf(r.getDeviceList().get(i).getPassword());
                            String port = r.getDeviceList().get(i).getPort();
                            String remember_me = r.getDeviceList().get(i).getRememberMe();
                            updatedAt = r.getDeviceList().get(i).getUpdatedAt();

                            // Each device's connection fields are stored as received, with user
                            // and password turned into text; rows with id 0 are skipped.
                            if (id != 0 && tableDevice.add(onlineId, ip, user, password, port, remember_me))
                                added++;
                        }
                        // Saved under "device", the key read back before the next page.
                        if (!updatedAt.equals(""))
                            tableImportTime.addUpdate("device", updatedAt);
                        int totalInTable = tableDevice.total();

                        // Same paging rule as the shown tables, with nothing on screen updated.
                        if (total > 0 && total > totalInTable && totalInTable > 0) {
                            if (added > 0) {
                                Log.e("total_device",total+"-"+totalInTable+"-"+added);
                                updatedDevice = tableImportTime.fetchData("device");

                                Device(skip + take, order_by);
                            } else {

                                downloaded();
                            }
                        } else {

                            downloaded();
                        }
                    }
                }
            }

            // Failure is only logged; the screen is left as it was.
            @Override
            public void onFailure(Call<DeviceR> call, Throwable t) {
                Log.e("device", t.toString());

            }
        });
    }

    /**
     * Reference has no row on screen either; its rows are stored whole through ReferenceModel, and
     * its end only re-runs downloaded(). Its order parameter is named orderBy but is passed in the
     * same place as order_by elsewhere.
     */
    public void Reference(final int skip, final String orderBy) {

        if (skip == 0 && orderBy.equals("id"))
            tableReference.deleteAll();


        Log.e("reference_url", "https://import.service.example/android/AndroidImportDataByDate/" + "reference?loginBy=" + loginBy + "&autoId=" + autoId + "&updated_at=" + updatedReference + "&skip=" + skip + "&orderBy=" + orderBy);

        ReferenceApi referenceApi = Net.createService(ReferenceApi.class);
        Call<ReferenceR> call = referenceApi.get(loginBy, autoId, updatedReference, skip, orderBy);

        call.enqueue(new Callback<ReferenceR>() {
            @Override
            public void onResponse(Call<ReferenceR> call, Response<ReferenceR> response) {
                ReferenceR r = response.body();
                Log.e("reference", String.valueOf(response.raw().request().url()));
                String err_server_not_respond = v.getResources().getString(R.string.err_server_not_respond);
                int added = 0;
                // a null body means the server did not respond as expected
                if (r == null) {
                    String message = response.code() + " " + err_server_not_respond;
                    // On a null body only the toast appears.
                    Toast.makeText(v.getContext(), message, Toast.LENGTH_LONG).show();
                } else {
                    int size = r.getReferenceList().size();
                    if (size>0){
                        int total = r.getReferenceList().get(0).getTotalRecords();

                        // Saved under "reference" on every page.
                        tableHelperMethod.addUpdate("reference", total);

                        String updatedAt = "";
                        for (int i = 0 ; i < size ; i++){
                            int id = r.getReferenceList().get(i).getId();
                            String online_id = String.valueOf(id);
                            String branch_id = r.getReferenceList().get(i).getBranchId();
                            String user_id = r.getReferenceList().get(i).getUserId();
                            String password = r.getReferenceList().get(i).getPassword();
                            String name = r.getReferenceList().get(i).getName();
                            String father_name = r.getReferenceList().get(i).getFatherName();
                            String official_address = r.getReferenceList().get(i).getOfficialAddress();
                            String present_address = r.getReferenceList().get(i).getPresentAddress();
                            String permanent_address = r.getReferenceList().get(i).getPermanentAddress();
                            String nid = r.getReferenceList().get(i).getNid();
                            String passport_number = r.getReferenceList().get(i).getPassportNumber();
                            String mobile = r.getReferenceList().get(i).getMobile();
                            String email = r.getReferenceList().get(i).getEmail();
                            String photo = r.getReferenceList().get(i).getPhoto();
                            String signature = r.getReferenceList().get(i).getSignature();
                            String commission_amount = r.getReferenceList().get(i).getCommissionAmount();
                            String commission_rate = r.getReferenceList().get(i).getCommissionRate();
                            String unique_field = r.getReferenceList().get(i).getUniqueField();
                            String created_at = r.getReferenceList().get(i).getCreatedAt();
                            // This row's stamp is also stored in the model below, besides being
                            // the candidate for the table's saved stamp.
                            updatedAt = r.getReferenceList().get(i).getUpdatedAt();

                            // Rows with id 0 are skipped; a row counts toward added only when add
                            // reports it inserted.
                            if (id != 0){
                                ReferenceModel referenceModel = new ReferenceModel(online_id, branch_id, user_id, password, name,father_name,official_address, present_address,permanent_address,
                                        nid,passport_number,mobile,email, photo, signature, commission_amount, commission_rate, unique_field, created_at, updatedAt);

                                if (tableReference.add(referenceModel))
                                    added++;
                            }
                        }
                        // Saved under "reference", the key read back before the next page.
                        if (!updatedAt.equals(""))
                            tableImportTime.addUpdate("reference", updatedAt);
                        int totalInTable = tableReference.total();
                        // Same paging rule: another page only while 0 < table total < server total
                        // and this page inserted rows.
                        if (total > 0 && total > totalInTable && totalInTable > 0) {
                            if (added > 0) {
                                Log.e("total_referenc",total+"-"+totalInTable+"-"+added);
                                updatedReference = tableImportTime.fetchData("reference");

                                // Continues with the same orderBy, so every page of a run uses the
                                // order chosen at its start.
                                Reference(skip + take, orderBy);
                            } else {

                                downloaded();
                            }
                        } else {

                            downloaded();
                        }
                    }
                }
            }

            // Failure is only logged; downloaded() is not called.
            @Override
            public void onFailure(Call<ReferenceR> call, Throwable t) {
                Log.e("reference", t.toString());
            }
        });
    }

}
