/*
 * Collects the app's shared helpers in one instance class tied to an Android Context: string and
 * date formatting, receipt-line padding for the printer, dialogs, and many Retrofit downloads that
 * fill local database tables. Each import method builds a service through Net.createService,
 * enqueues the call, and in the callback reads the body's list and writes rows through a Table
 * helper. Several of them first clear the whole table when the list is non-empty. Progress and
 * counts are appended to static text views on the Login or ImportData screens, chosen by a mode
 * string such as "Login", "Import" or "NoTv", and several flows end by starting the Dashboard
 * activity. The context field must be set through the one-argument constructor before any method
 * that reads resources, shows UI or opens a table. The export methods join local rows into
 * pipe-separated strings, upload them, then refresh the affected data and clear the local table.
 */
package aims7.ityadi.com.commonMethods;

import aims7.ityadi.com.R;
import aims7.ityadi.com.activities.Dashboard;
import aims7.ityadi.com.activities.Login;
import aims7.ityadi.com.activities.VisitUs;
import aims7.ityadi.com.apis.CustomerTypeApi;
import aims7.ityadi.com.apis.DesignationApi;
import aims7.ityadi.com.apis.ImportAreaApi;
import aims7.ityadi.com.apis.ImportConsumerApi;
import aims7.ityadi.com.apis.ImportConsumerPartialApi;
import aims7.ityadi.com.apis.ImportDeviceApi;
import aims7.ityadi.com.apis.ImportPackageApi;
import aims7.ityadi.com.apis.ImportReferenceApi;
import aims7.ityadi.com.apis.InvoiceInfoByStaffApi;
import aims7.ityadi.com.apis.InvoiceInfoPartialApi;
import aims7.ityadi.com.apis.InvoicePartialApi;
import aims7.ityadi.com.apis.InvoicePaymentApi;
import aims7.ityadi.com.apis.OfflineCustomerApi;
import aims7.ityadi.com.apis.ServiceStatusUpdateApi;
import aims7.ityadi.com.apis.StaffListApi;
import aims7.ityadi.com.apis.VersionCodeApi;
import aims7.ityadi.com.databases.TableArea;
import aims7.ityadi.com.databases.TableConsumer;
import aims7.ityadi.com.databases.TableCustomerType;
import aims7.ityadi.com.databases.TableDesignation;
import aims7.ityadi.com.databases.TableDevice;
import aims7.ityadi.com.databases.TableInvoiceInfo;
import aims7.ityadi.com.databases.TableOfflineCustomer;
import aims7.ityadi.com.databases.TablePackage;
import aims7.ityadi.com.databases.TableReference;
import aims7.ityadi.com.databases.TableStaffInfo;
import aims7.ityadi.com.databases.TableTransaction;
import aims7.ityadi.com.databases.TableVersionCode;
import aims7.ityadi.com.dbModels.ConsumerModel;
import aims7.ityadi.com.dbModels.InvoiceInfoModel;
import aims7.ityadi.com.dbModels.OfflineCustomerModel;
import aims7.ityadi.com.dbModels.ReferenceModel;
import aims7.ityadi.com.dbModels.StaffInfoModel;
import aims7.ityadi.com.dbModels.TransactionModel;
import aims7.ityadi.com.fragments.ImportData;
import aims7.ityadi.com.lib.printerWordMng;
import aims7.ityadi.com.responses.AreaResponse;
import aims7.ityadi.com.responses.ConsumerResponse;
import aims7.ityadi.com.responses.CustomerTypeResponse;
import aims7.ityadi.com.responses.Designation;
import aims7.ityadi.com.responses.DeviceResponse;
import aims7.ityadi.com.responses.InvoiceInfoListResponse;
import aims7.ityadi.com.responses.InvoicePaymentResponse;
import aims7.ityadi.com.responses.OfflineCustomerResponse;
import aims7.ityadi.com.responses.PackageResponse;
import aims7.ityadi.com.responses.ReferenceListResponse;
import aims7.ityadi.com.responses.ServiceRequestResponse;
import aims7.ityadi.com.responses.Staff;
import aims7.ityadi.com.responses.VersionResponse;
import aims7.ityadi.com.utils.printerFactory;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Method {

    /**
     * Android context used for resources, dialogs, database helpers and starting activities. Only
     * the one-argument constructor sets it; an instance built with the no-argument constructor has
     * it null, so on such an instance only helpers that need no context can be used, for example
     * count, error and the date formatters.
     */
    Context context;
    String barcode;

    public Method(Context context) {
        this.context = context;
    }

    /**
     * Builds an instance without a context; error() creates one of these just to reach count.
     */
    public Method() {
    }

    /**
     * Scans every character and counts exact matches with target, for example count("a,b,c", ',')
     * is 2. An empty string gives 0, and a null string throws NullPointerException at toCharArray.
     */
    public int count(String str, char target) {
        int count = 0;
        for (char current : str.toCharArray()) {
            if (current == target)
                count++;
        }
        return count;
    }

    /**
     * Turns a comma-separated list of field names that ends with one extra separator into a single
     * "is required" sentence. The last character is cut off first, so the input is expected to end
     * with that separator, and an empty string throws StringIndexOutOfBoundsException from
     * substring.
     */
    public String error(String str) {
        String reValue;
        String reStr = str.substring(0, str.length() - 1);
        // The number of commas left after trimming picks the wording: zero means a single name,
        // which gets the suffix directly.
        int count = new Method().count(reStr, ',');
        if (count == 0)
            reValue = reStr + " is required.";
        else {
            StringBuilder sb = new StringBuilder(reStr);
            // Only the last comma becomes " and " and earlier commas stay as they are. Example:
            // "Name,Mobile,Area," is trimmed to "Name,Mobile,Area", count is 2, and the result is
            // "Name,Mobile and Area is required."
            sb.replace(reStr.lastIndexOf(","), reStr.lastIndexOf(",") + 1, " and ");
            reValue = sb.toString() + " is required.";
        }
        return reValue;
    }
    private IntentIntegrator qrScanReturn;

    /**
     * Reformats a value in "yyyy-MM-dd HH:mm:ss" form to "dd/MM/yyyy" and drops the time. For
     * example, day 5 of month 3 with any time of day comes back as "05/03/" followed by the
     * four-digit year.
     */
    public static String date_time_to_date(String input) {
        String input_pattern = "yyyy-MM-dd HH:mm:ss";
        String output_pattern = "dd/MM/yyyy";
        String formattedDate = "";


        SimpleDateFormat df_input = new SimpleDateFormat(input_pattern, Locale.getDefault());
        SimpleDateFormat df_output = new SimpleDateFormat(output_pattern, Locale.getDefault());

        try {
            // A value that cannot be parsed is swallowed by the empty catch, and the method then
            // returns the empty string set above. SimpleDateFormat is lenient by default, so
            // out-of-range fields such as month 13 roll over into the next year instead of
            // failing.
            Date date = df_input.parse(input);
            formattedDate = df_output.format(date);
        } catch (ParseException e) {

        }

        return formattedDate;
    }

    /**
     * Treats the string as epoch milliseconds and formats it as day, full month name, and 12-hour
     * time with seconds and an AM/PM marker. The empty string and the literal text "null" come
     * back unchanged.
     */
    public static String timestampToDateTime(String timestamp) {
        if (!timestamp.equals("") && !timestamp.equals("null") && !timestamp.equals(null)) {

            // Long.valueOf throws NumberFormatException for non-numeric text such as "12a", so
            // callers must pass digits only.
            Long timestampLong = Long.valueOf(timestamp);
            // No Locale is given, so the default locale supplies the month name and AM/PM text,
            // and the device time zone decides the wall-clock time. The pattern has no year field.
            DateFormat simple = new SimpleDateFormat("dd MMMM, hh:mm:ss a");
            Date result = new Date(timestampLong);
            return simple.format(result);
        } else {
            return timestamp;
        }
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" value, adds minutes through Calendar so hours, days, months
     * and years carry over, and formats the result back in the same pattern. For example, 23:50:00
     * plus 15 gives 00:05:00 on the following day. Negative minutes move backwards.
     */
    public String dateTimeAdd(String previousInTime, int minuteToBeAdd) {
        SimpleDateFormat sdfx = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Calendar cc = Calendar.getInstance();
        try {
            // If parsing fails, the stack trace is printed and the calendar keeps the current time
            // from getInstance, so the result is the current time plus the minutes rather than an
            // error.
            cc.setTime(sdfx.parse(previousInTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        cc.add(Calendar.MINUTE, minuteToBeAdd);
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf1.format(cc.getTime());
    }

    /**
     * Mirror of dateTimeAdd. It subtracts the given minutes, with the same behaviour on a parse
     * failure.
     */
    public String dateTimeSubtract(String previousInTime, int minuteToBeSubtract) {
        SimpleDateFormat sdfx = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Calendar cc = Calendar.getInstance();
        try {
            cc.setTime(sdfx.parse(previousInTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Negating the argument lets Calendar.add roll back across day, month and year boundaries.
        // For example, 00:10:00 minus 30 gives 23:40:00 of the previous day.
        cc.add(Calendar.MINUTE, -minuteToBeSubtract);
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf1.format(cc.getTime());
    }

    /**
     * Maps a decimal quantity written as text to a name by exact string comparison, so only the
     * listed spellings match. "0.5", ".5" and ".500" all give "two_glass", while "0.5 " with a
     * trailing space, "0,5" or "1.000" give the empty string. Null, blank and unlisted values also
     * give the empty string.
     */
    public String glass(String numeric) {
        String glassName = "";
        if (numeric != null && !numeric.trim().isEmpty()) {
            // Quarter steps from 0.25 to 2 map in order to one_glass through eight_glass. Above 2,
            // only 2.5, 3 and 3.5 are recognised, and they get their own names.
            if (numeric.equals("0.25") || numeric.equals(".25") || numeric.equals("0.250") || numeric.equals(".250"))
                glassName = "one_glass";
            else if (numeric.equals("0.5") || numeric.equals(".5") || numeric.equals("0.50") || numeric.equals(".50") || numeric.equals("0.500") || numeric.equals(".500"))
                glassName = "two_glass";
            else if (numeric.equals("0.75") || numeric.equals(".75") || numeric.equals("0.750") || numeric.equals(".750"))
                glassName = "three_glass";
            else if (numeric.equals("1") || numeric.equals("1.0") || numeric.equals("1.00"))
                glassName = "four_glass";
            else if (numeric.equals("1.25") || numeric.equals("1.250"))
                glassName = "five_glass";
            else if (numeric.equals("1.5") || numeric.equals("1.50") || numeric.equals("1.500"))
                glassName = "six_glass";
            else if (numeric.equals("1.75") || numeric.equals("1.750"))
                glassName = "seven_glass";
            else if (numeric.equals("2") || numeric.equals("2.0") || numeric.equals("2.00"))
                glassName = "eight_glass";
            else if (numeric.equals("2.5") || numeric.equals("2.50") || numeric.equals("2.500"))
                glassName = "two_point_five";
            else if (numeric.equals("3") || numeric.equals("3.0") || numeric.equals("3.00"))
                glassName = "three";
            else if (numeric.equals("3.5") || numeric.equals("3.50") || numeric.equals("3.500"))
                glassName = "three_point_five";
        }
        return glassName;
    }

    /**
     * Current local time in the same pattern that dateTimeAdd, dateTimeSubtract and
     * dateTimeToDateTime parse, so its output can be passed straight to them.
     */
    public String now() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date());
    }

    /**
     * Formats the current date with a single field and parses the text back to an int. thisMonth
     * and today below work the same way and give 1 to 12 and 1 to 31.
     */
    public int thisYear() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        String thisYear = sdf.format(new Date());
        return Integer.parseInt(thisYear);
    }

    public int thisMonth() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM");
        String thisMonth = sdf.format(new Date());
        // Integer.parseInt drops the leading zero that "MM" produces, so "03" becomes 3.
        return Integer.parseInt(thisMonth);
    }

    public int today() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        String today = sdf.format(new Date());
        return Integer.parseInt(today);
    }

    /**
     * Returns the current year and the two before it, newest first, as strings for a year picker.
     * With current year Y the list is Y, Y-1, Y-2.
     */
    public ArrayList<String> yearArray() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        String thisYear = sdf.format(new Date());
        int year = Integer.parseInt(thisYear);
        ArrayList<String> yearArray = new ArrayList<>();
        // The loop stops once i reaches year - 3, which gives exactly three entries.
        for (int i = year; i > year - 3; i--) {
            yearArray.add(String.valueOf(i));
        }
        return yearArray;
    }

    /**
     * Builds the first day of the given month as "01-M-yyyy", lets Calendar find that month's
     * length, and returns the month's last day as yyyy-MM-dd. The month is 1-based: month 4 gives
     * day 30, and month 2 gives day 29 in a leap year and 28 otherwise.
     */
    public String lastDateOfGivenDate(int month, int year) {
        String date = "01-" + month + "-" + year;

        //format of date given
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        Date convertedDate = null;
        try {
            // The month is not zero-padded in the built text, and "MM" still parses a single digit
            // such as "4". Lenient parsing turns month 13 into the first month of the following
            // year.
            convertedDate = dateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar c = Calendar.getInstance();
        c.setTime(convertedDate);

        // getActualMaximum reads the real length of the month held in the calendar, including leap
        // years, so setting the day to it lands on the last day.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));

        //output date format
        DateFormat dateFormatOutput = new SimpleDateFormat("yyyy-MM-dd");
        Date lastDate = c.getTime();
        return dateFormatOutput.format(lastDate);
    }

    /**
     * Returns the first or last day, as yyyy-MM-dd, of the month that lies month months from the
     * current one: 0 is this month, -1 the previous month and 1 the next. Any first_or_last other
     * than exactly "first" gives the last day.
     */
    public String dateOfMonth(String first_or_last, int month) {

        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar aCalendar = Calendar.getInstance();

        // last day of the month that lies the given number of months from now
        aCalendar.set(Calendar.DATE, 1);
        // Moving the day to 1 before adding months avoids end-of-month clamping, such as day 31
        // plus one month. Going to the first day of month + 1 and then back one day lands on the
        // last day of the target month. For month 0 in a 30-day month: day 1, forward one month to
        // day 1 of the next month, back one day to day 30.
        aCalendar.add(Calendar.MONTH, (month + 1));
        aCalendar.add(Calendar.DATE, -1);


        Date lastDate = aCalendar.getTime();

        // Resetting the day to 1 keeps the month already reached, so firstDate and lastDate lie in
        // the same month.
        aCalendar.set(Calendar.DATE, 1);

        Date firstDate = aCalendar.getTime();

        String output;

        if (first_or_last.equals("first"))
            output = dateFormat.format(firstDate);
        else
            output = dateFormat.format(lastDate);

        return output;
    }

    public String firstDateOfThisMonth() {
        return dateOfMonth("first", 0);
    }

    public String lastDateOfThisMonth() {
        return dateOfMonth("last", 0);
    }

    /**
     * The offsets -1 and 1 are passed straight to dateOfMonth, and Calendar handles year changes,
     * so in January the previous month is December of the year before.
     */
    public String firstDateOfPreviousMonth() {
        return dateOfMonth("first", -1);
    }

    public String lastDateOfPreviousMonth() {
        return dateOfMonth("last", -1);
    }

    public String firstDateOfNextMonth() {
        return dateOfMonth("first", 1);
    }

    public String lastDateOfNextMonth() {
        return dateOfMonth("last", 1);
    }

    /**
     * Splits on '-' and returns the third and second parts joined by '-', dropping the year, so
     * yyyy-MM-dd becomes dd-MM. No date parsing or validation is done, and input with fewer than
     * three parts throws ArrayIndexOutOfBoundsException.
     */
    public String dateInverse(String date) {
        String dateArray[] = date.split("-");
        //yyyy-MM-dd => dd-MM
        return dateArray[2] + "-" + dateArray[1];
    }

    /**
     * Keeps the text before the first space, which is the whole string if there is no space, and
     * turns its dd-MM result from dateInverse into dd/MM. The time part is discarded.
     */
    public String dateTimeToDate(String dateTime) {
        String date = dateTime.split(" ")[0];
        return dateInverse(date).replace('-', '/');
    }

    public String dateTimeToDateTime(String dateTime) {
        //Input Format yyyy-MM-dd HH:mm:ss
        //Output Format dd/MM/yy hh:mm a

        DateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Output uses a two-digit year and a 12-hour clock with an AM/PM marker, so hour 14 is
        // printed as 02 PM.
        DateFormat formatter = new SimpleDateFormat("dd/MM/yy hh:mm a");

        Date convertedDate = null;
        try {
            convertedDate = parser.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formatter.format(convertedDate);
    }

    /**
     * Downloads the full customer list for loginBy and autoId, replaces the local consumer table
     * with it, and reports the found and added counts on the screen chosen by loginOrImport. The
     * progress dialog is shown before the request is queued.
     */
    public void ImportConsumer(final String loginBy, final String autoId, final String loginOrImport) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getResources().getString(R.string.downloading_customer));
        progressDialog.show();
        final ImportConsumerApi importConsumerApi = Net.createService(ImportConsumerApi.class);
        Call<ConsumerResponse> call = importConsumerApi.importConsumer(loginBy, autoId);
        call.enqueue(new Callback<ConsumerResponse>() {
            // Retrofit on Android delivers enqueue callbacks on the main thread, which is why this
            // callback can touch views, toasts and dialogs directly.
            @Override
            public void onResponse(Call<ConsumerResponse> call, Response<ConsumerResponse> response) {
                // body() is null for a non-2xx reply or when the converter produced nothing. In
                // that case only the HTTP code and the server error text are shown.
                ConsumerResponse consumerResponse = response.body();
                Log.e("ImportConsumer", String.valueOf(response.raw().request().url()));
                String err_server_not_respond = context.getResources().getString(R.string.err_server_not_respond);
                String str_added = context.getResources().getString(R.string.add);
                String str_updated = context.getResources().getString(R.string.updated);
                String customer_found = context.getResources().getString(R.string.customer_found);
                String customer_not_found = context.getResources().getString(R.string.customer_not_found);
                String consumerId, branchId, customerId, customerName, userId, regularQuantityInLiter, customerType, area, status, orderBy, createdAt, updatedAt, barcode, pricePerLiter, present_address, package_name, photo, mobile, service_type;
                if (consumerResponse == null) {
                    String message = response.code() + " " + err_server_not_respond;
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                } else {
                    // The table is cleared only when the reply holds at least one customer, so an
                    // empty list leaves the rows from the previous import in place.
                    int size = consumerResponse.getConsumerList().size();
                    if (size > 0) {
                        TableConsumer tableConsumer1 = new TableConsumer(context);
                        // Deleting before the loop turns this into a full replacement, so
                        // customers missing from the reply also disappear locally.
                        tableConsumer1.deleteAll();
                        int added = 0;

                        for (int i = 0; i < size; i++) {
                            consumerId = consumerResponse.getConsumerList().get(i).getConsumerId();
                            branchId = consumerResponse.getConsumerList().get(i).getBranchId();
                            customerId = consumerResponse.getConsumerList().get(i).getCustomerId();
                            customerName = consumerResponse.getConsumerList().get(i).getCustomerName();
                            userId = consumerResponse.getConsumerList().get(i).getUserId();
                            regularQuantityInLiter = consumerResponse.getConsumerList().get(i).getRegularQuantityInLiter();
                            customerType = consumerResponse.getConsumerList().get(i).getCustomerType();
                            area = consumerResponse.getConsumerList().get(i).getArea();
                            status = consumerResponse.getConsumerList().get(i).getStatus();
                            orderBy = consumerResponse.getConsumerList().get(i).getOrderBy();
                            createdAt = consumerResponse.getConsumerList().get(i).getCreatedAt();
                            updatedAt = consumerResponse.getConsumerList().get(i).getUpdatedAt();
                            barcode = consumerResponse.getConsumerList().get(i).getBarcode();
                            pricePerLiter = consumerResponse.getConsumerList().get(i).getPricePerLiter();
                            present_address = consumerResponse.getConsumerList().get(i).getPresentAddress();
                            package_name = consumerResponse.getConsumerList().get(i).getPackageName();
                            photo = consumerResponse.getConsumerList().get(i).getPhoto();
                            mobile = consumerResponse.getConsumerList().get(i).getMobile();
                            service_type = consumerResponse.getConsumerList().get(i).getService_type();

                            TableConsumer tableConsumer = new TableConsumer(context);
                            tableConsumer.getId(customerId, consumerId);
                            ConsumerModel consumerModel = new ConsumerModel(consumerId, branchId, customerId, customerName, userId, regularQuantityInLiter, customerType, area, status, orderBy, createdAt, updatedAt, barcode, pricePerLiter, present_address, package_name, photo, mobile, service_type);
                            // addConsumer's boolean result counts successful inserts. added can
                            // end up below size when inserts fail, and both numbers are reported.
                            if (tableConsumer.addConsumer(consumerModel))
                                added++;
                        }
                        Log.e("Consumer", String.valueOf(size));
                        progressDialog.dismiss();
                        // Report routing: "Login" appends to the login screen's message view, and
                        // only for staff logins, "NoTv" reports nothing, and any other mode
                        // appends to the import screen's customer view. These views are reached
                        // through static fields, so the matching screen must have set them before
                        // the reply arrives.
                        if (loginOrImport.equals("Login")) {
                            if (loginBy.equals("staff")) {
                                // Appends to the text already on the login screen, so reports from
                                // imports that run one after another stack in the order their
                                // replies arrive.
                                String message = Login.tvLoginMsg.getText().toString() + "\n" + customer_found + " " + size + "\n" + str_added + added + "\n------------------------------";
                                Login.tvLoginMsg.setText(message);
                            }
                        } else if (!loginOrImport.equals("NoTv")) {
                            String message = ImportData.tvCustomer.getText().toString() + "\n" + customer_found + " " + size + "\n" + str_added + added + "\n------------------------------";
                            ImportData.tvCustomer.setText(message);
                        }
                    } else {
                        // An empty list keeps the old table and only appends the "not found" text,
                        // following the same routing as the non-empty case except that Login mode
                        // does not check loginBy here.
                        if (loginOrImport.equals("Login")) {
                            Login.tvLoginMsg.setText(Login.tvLoginMsg.getText().toString() + "\n" + customer_not_found);
                        } else if (!loginOrImport.equals("NoTv")) {
                            ImportData.tvCustomer.setText(ImportData.tvCustomer.getText().toString() + "\n" + customer_not_found);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ConsumerResponse> call, Throwable t) {
                progressDialog.dismiss();
                Log.e("ImportConsumer", t.toString());
            }
        });
    }

    /**
     * Sends the same request as ImportConsumer and does the same full table replacement, with the
     * progress dialog and the null-body toast as its only UI.
     */
    public void ImportConsumerPart(final String loginBy, final String autoId) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getResources().getString(R.string.downloading_customer));
        progressDialog.show();
        final ImportConsumerApi importConsumerApi = Net.createService(ImportConsumerApi.class);
        Call<ConsumerResponse> call = importConsumerApi.importConsumer(loginBy, autoId);
        call.enqueue(new Callback<ConsumerResponse>() {
            @Override
            public void onResponse(Call<ConsumerResponse> call, Response<ConsumerResponse> response) {
                ConsumerResponse consumerResponse = response.body();
                Log.e("ImportConsumerPart", String.valueOf(response.raw().request().url()));
                String err_server_not_respond = context.getResources().getString(R.string.err_server_not_respond);
                String customerId;
                String consumerId, branchId, customerName, userId, regularQuantityInLiter, customerType, area, status, orderBy, createdAt, updatedAt, barcode, pricePerLiter, present_address, package_name, photo, mobile, service_type;
                if (consumerResponse == null) {
                    String message = response.code() + " " + err_server_not_respond;
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                } else {
                    // No text view is touched in this variant, so it can run while neither the
                    // login screen nor the import screen is showing.
                    int size = consumerResponse.getConsumerList().size();
                    if (size > 0) {
                        TableConsumer tableConsumer1 = new TableConsumer(context);
                        // As in ImportConsumer, the whole consumer table is cleared first, but
                        // only when the reply holds at least one customer.
                        tableConsumer1.deleteAll();
                        int added = 0;

                        for (int i = 0; i < size; i++) {
                            consumerId = consumerResponse.getConsumerList().get(i).getConsumerId();
                            branchId = consumerResponse.getConsumerList().get(i).getBranchId();
                            customerId = consumerResponse.getConsumerList().get(i).getCustomerId();
                            customerName = consumerResponse.getConsumerList().get(i).getCustomerName();
                            userId = consumerResponse.getConsumerList().get(i).getUserId();
                            regularQuantityInLiter = consumerResponse.getConsumerList().get(i).getRegularQuantityInLiter();
                            customerType = consumerResponse.getConsumerList().get(i).getCustomerType();
                            area = consumerResponse.getConsumerList().get(i).getArea();
                            status = consumerResponse.getConsumerList().get(i).getStatus();
                            orderBy = consumerResponse.getConsumerList().get(i).getOrderBy();
                            createdAt = consumerResponse.getConsumerList().get(i).getCreatedAt();
                            updatedAt = consumerResponse.getConsumerList().get(i).getUpdatedAt();
                            barcode = consumerResponse.getConsumerList().get(i).getBarcode();
                            pricePerLiter = consumerResponse.getConsumerList().get(i).getPricePerLiter();
                            present_address = consumerResponse.getConsumerList().get(i).getPresentAddress();
                            package_name = consumerResponse.getConsumerList().get(i).getPackageName();
                            photo = consumerResponse.getConsumerList().get(i).getPhoto();
                            mobile = consumerResponse.getConsumerList().get(i).getMobile();
                            service_type = consumerResponse.getConsumerList().get(i).getService_type();

                            TableConsumer tableConsumer = new TableConsumer(context);
                            tableConsumer.getId(customerId, consumerId);
                            ConsumerModel consumerModel = new ConsumerModel(consumerId, branchId, customerId, customerName, userId, regularQuantityInLiter, customerType, area, status, orderBy, createdAt, updatedAt, barcode, pricePerLiter, present_address, package_name, photo, mobile, service_type);
                            if (tableConsumer.addConsumer(consumerModel))
                                added++;
                        }
                        progressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<ConsumerResponse> call, Throwable t) {
                Log.e("ImportConsumer", t.toString());
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Downloads every invoice for loginBy and autoId and replaces the local invoice table. Then,
     * depending on loginOrImport, it appends counts and opens the Dashboard. The "Login" flow
     * relies on this call to move on from the login screen.
     */
    public void ImportInvoice(final String loginBy, final String autoId, final String loginOrImport) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getResources().getString(R.string.downloading_invoice));
        // The progress dialog appears only in Login mode. Every dismiss call below checks the same
        // condition, so a dialog that was never shown is never dismissed.
        if (loginOrImport.equals("Login"))
            progressDialog.show();

        Log.e("Invoice", loginBy + "-" + autoId + "-" + loginOrImport);
        final InvoiceInfoByStaffApi invoiceInfoByStaffApi = Net.createService(InvoiceInfoByStaffApi.class);
        final Call<InvoiceInfoListResponse> call = invoiceInfoByStaffApi.get(loginBy, autoId);
        call.enqueue(new Callback<InvoiceInfoListResponse>() {
            @Override
            public void onResponse(Call<InvoiceInfoListResponse> call, Response<InvoiceInfoListResponse> response) {
                InvoiceInfoListResponse invoiceInfoListResponse = response.body();
                Log.e("ImportInvoiceUrl", String.valueOf(response.raw().request().url()));
                String err_server_not_respond = "Server is not responding. Please try later.";
                String str_added = "Added :";
                String invoice_id, customer_id, user_id, bill_number, month, invoice_amount, paid_amount, due_amount, total_bill_amount, total_paid_amount, total_dues, last_transaction, area, last_transaction_amount, last_transaction_date;
                if (invoiceInfoListResponse == null) {
                    String message = response.code() + " " + err_server_not_respond;
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    if (loginOrImport.equals("Login")) {
                        // In Login mode a null body still leads to the Dashboard after one second,
                        // so a failed invoice download does not stop the user at the login screen.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent i = new Intent(context, Dashboard.class);
                                context.startActivity(i);
                            }
                        }, 1000);
                    }

                } else {
                    int size = invoiceInfoListResponse.getInvoiceList().size();
                    if (size > 0) {
                        TableInvoiceInfo tableInvoiceInfo1 = new TableInvoiceInfo(context);
                        // Like the customer import, this clears the whole invoice table only when
                        // the reply is non-empty, which makes the import a full replacement.
                        tableInvoiceInfo1.deleteAllInvoice();

                        int added = 0;
                        for (int i = 0; i < size; i++) {
                            invoice_id = invoiceInfoListResponse.getInvoiceList().get(i).getInvoiceId();
                            customer_id = invoiceInfoListResponse.getInvoiceList().get(i).getCustomerId();
                            user_id = invoiceInfoListResponse.getInvoiceList().get(i).getUserId();
                            bill_number = invoiceInfoListResponse.getInvoiceList().get(i).getBillNumber();
                            month = invoiceInfoListResponse.getInvoiceList().get(i).getMonth();
                            invoice_amount = invoiceInfoListResponse.getInvoiceList().get(i).getInvoiceAmount();
                            paid_amount = invoiceInfoListResponse.getInvoiceList().get(i).getPaidAmount();
                            due_amount = invoiceInfoListResponse.getInvoiceList().get(i).getDueAmount();
                            total_bill_amount = invoiceInfoListResponse.getInvoiceList().get(i).getTotalBillAmount();
                            total_paid_amount = invoiceInfoListResponse.getInvoiceList().get(i).getTotalPaidAmount();
                            total_dues = invoiceInfoListResponse.getInvoiceList().get(i).getTotalDues();
                            last_transaction = invoiceInfoListResponse.getInvoiceList().get(i).getLastTransaction();
                            area = invoiceInfoListResponse.getInvoiceList().get(i).getArea();
                            last_transaction_amount = invoiceInfoListResponse.getInvoiceList().get(i).getLastTransactionAmount();
                            last_transaction_date = invoiceInfoListResponse.getInvoiceList().get(i).getLastTransactionDate();

                            // Invoices whose customer id is empty or the literal "null" are
                            // skipped and not counted, so added can be smaller than the reported
                            // size.
                            if (!customer_id.equals("") && !customer_id.equals("null") && !customer_id.equals(null)) {

                                TableInvoiceInfo tableInvoiceInfo = new TableInvoiceInfo(context);
                                tableInvoiceInfo.getId(invoice_id);
                                InvoiceInfoModel invoiceInfoModel = new InvoiceInfoModel(invoice_id, customer_id, user_id, bill_number, month, invoice_amount, paid_amount, due_amount, total_bill_amount, total_paid_amount, total_dues, last_transaction, area, last_transaction_amount, last_transaction_date);

                                if (tableInvoiceInfo.add(invoiceInfoModel))
                                    added++;
                            }
                        }
                        Log.e("Invoice", String.valueOf(size));
                        // Login mode writes counts for staff logins only, then opens the Dashboard
                        // after one second so the updated message stays visible for that second.
                        if (loginOrImport.equals("Login")) {
                            if (loginBy.equals("staff")) {
                                String message = Login.tvLoginMsg.getText().toString() + "\nInvoice found : " + size + "\n" + str_added + added + "\n------------------------------";
                                Login.tvLoginMsg.setText(message);
                            }
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent i = new Intent(context, Dashboard.class);
                                    context.startActivity(i);
                                }
                            }, 1000);
                        } else if (loginOrImport.equals("Import")) {
                            // Import mode appends counts to the import screen and opens the
                            // Dashboard at once. Any other mode except NoTv opens the Dashboard
                            // without writing a message.
                            String message = ImportData.tvCustomer.getText().toString() + "\nInvoice found : " + size + "\n" + str_added + added + "\n------------------------------";
                            ImportData.tvCustomer.setText(message);
                            Intent i = new Intent(context, Dashboard.class);
                            context.startActivity(i);

                        } else if (!loginOrImport.equals("NoTv")) {
                            Intent i = new Intent(context, Dashboard.class);
                            context.startActivity(i);
                        }
                    } else {
                        // With an empty list, Login mode still moves on to the Dashboard. Other
                        // modes except NoTv only append a notice and stay on the current screen.
                        if (loginOrImport.equals("Login")) {
                            Login.tvLoginMsg.setText(Login.tvLoginMsg.getText().toString() + "\nInvoice did not found");
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent i = new Intent(context, Dashboard.class);
                                    context.startActivity(i);
                                }
                            }, 1000);
                        } else if (!loginOrImport.equals("NoTv")) {
                            ImportData.tvCustomer.setText(ImportData.tvCustomer.getText().toString() + "\nInvoice did not found");
                        }
                    }
                }
                if (loginOrImport.equals("Login"))
                    progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<InvoiceInfoListResponse> call, Throwable t) {

                if (loginOrImport.equals("Login"))
                    progressDialog.dismiss();

                Log.e("loginOrImport2", loginOrImport);
                // On failure, Login and any mode not named below open the Dashboard after one
                // second, while NoTv and Background do nothing more than log.
                if (loginOrImport.equals("Login")) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent i = new Intent(context, Dashboard.class);
                            context.startActivity(i);
                        }
                    }, 1000);

                } else if (loginOrImport.equals("NoTv") || loginOrImport.equals("Background")) {

                } else {
                    Log.e("ImportInvoice", toString());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent i = new Intent(context, Dashboard.class);
                            context.startActivity(i);
                        }
                    }, 1000);
                }
            }
        });
    }

    /**
     * Follows the same report and Dashboard routing as ImportInvoice, with three differences. It
     * uses the context passed in, which shadows the field inside the callbacks, shows no progress
     * dialog, and does not clear the table first, so returned invoices are added on top of the
     * existing rows.
     */
    public void ImportInvoiceWithContext(final Context context, final String loginBy, final String autoId, final String loginOrImport) {

        Log.e("Invoice", loginBy + "-" + autoId + "-" + loginOrImport);
        final InvoiceInfoByStaffApi invoiceInfoByStaffApi = Net.createService(InvoiceInfoByStaffApi.class);
        final Call<InvoiceInfoListResponse> call = invoiceInfoByStaffApi.get(loginBy, autoId);
        call.enqueue(new Callback<InvoiceInfoListResponse>() {
            @Override
            public void onResponse(Call<InvoiceInfoListResponse> call, Response<InvoiceInfoListResponse> response) {
                InvoiceInfoListResponse invoiceInfoListResponse = response.body();
                Log.e("ImportInvoiceUrl", String.valueOf(response.raw().request().url()));
                // Texts come from the resources of the passed context, so this variant does not
                // need the context field to be set.
                String err_server_not_respond = context.getResources().getString(R.string.err_server_not_respond);
                String str_added = context.getResources().getString(R.string.add);
                String invoice_id, customer_id, user_id, bill_number, month, invoice_amount, paid_amount, due_amount, total_bill_amount, total_paid_amount, total_dues, last_transaction, area, last_transaction_amount, last_transaction_date;
                if (invoiceInfoListResponse == null) {
                    String message = response.code() + " " + err_server_not_respond;
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    if (loginOrImport.equals("Login")) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent i = new Intent(context, Dashboard.class);
                                context.startActivity(i);
                            }
                        }, 1000);
                    }

                } else {
                    int size = invoiceInfoListResponse.getInvoiceList().size();
                    if (size > 0) {
                        int added = 0;
                        for (int i = 0; i < size; i++) {
                            invoice_id = invoiceInfoListResponse.getInvoiceList().get(i).getInvoiceId();
                            customer_id = invoiceInfoListResponse.getInvoiceList().get(i).getCustomerId();
                            user_id = invoiceInfoListResponse.getInvoiceList().get(i).getUserId();
                            bill_number = invoiceInfoListResponse.getInvoiceList().get(i).getBillNumber();
                            month = invoiceInfoListResponse.getInvoiceList().get(i).getMonth();
                            invoice_amount = invoiceInfoListResponse.getInvoiceList().get(i).getInvoiceAmount();
                            paid_amount = invoiceInfoListResponse.getInvoiceList().get(i).getPaidAmount();
                            due_amount = invoiceInfoListResponse.getInvoiceList().get(i).getDueAmount();
                            total_bill_amount = invoiceInfoListResponse.getInvoiceList().get(i).getTotalBillAmount();
                            total_paid_amount = invoiceInfoListResponse.getInvoiceList().get(i).getTotalPaidAmount();
                            total_dues = invoiceInfoListResponse.getInvoiceList().get(i).getTotalDues();
                            last_transaction = invoiceInfoListResponse.getInvoiceList().get(i).getLastTransaction();
                            area = invoiceInfoListResponse.getInvoiceList().get(i).getArea();
                            last_transaction_amount = invoiceInfoListResponse.getInvoiceList().get(i).getLastTransactionAmount();
                            last_transaction_date = invoiceInfoListResponse.getInvoiceList().get(i).getLastTransactionDate();
                            if (!customer_id.equals("") && !customer_id.equals("null") && !customer_id.equals(null)) {

                                TableInvoiceInfo tableInvoiceInfo = new TableInvoiceInfo(context);
                                tableInvoiceInfo.getId(invoice_id);
                                InvoiceInfoModel invoiceInfoModel = new InvoiceInfoModel(invoice_id, customer_id, user_id, bill_number, month, invoice_amount, paid_amount, due_amount, total_bill_amount, total_paid_amount, total_dues, last_transaction, area, last_transaction_amount, last_transaction_date);
                                if (tableInvoiceInfo.add(invoiceInfoModel))
                                    added++;
                            }
                        }
                        Log.e("Invoice", String.valueOf(size));
                        // Login mode still expects the static login message view to exist, as in
                        // ImportInvoice.
                        if (loginOrImport.equals("Login")) {
                            if (loginBy.equals("staff")) {
                                String message = Login.tvLoginMsg.getText().toString() + "\nInvoice found : " + size + "\n" + str_added + added + "\n------------------------------";
                                Login.tvLoginMsg.setText(message);
                            }
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent i = new Intent(context, Dashboard.class);
                                    context.startActivity(i);
                                }
                            }, 1000);
                        } else if (loginOrImport.equals("Import")) {
                            String message = ImportData.tvCustomer.getText().toString() + "\nInvoice found : " + size + "\n" + str_added + added + "\n------------------------------";
                            ImportData.tvCustomer.setText(message);
                            Intent i = new Intent(context, Dashboard.class);
                            context.startActivity(i);
                        } else if (!loginOrImport.equals("NoTv")) {
                            Intent i = new Intent(context, Dashboard.class);
                            context.startActivity(i);
                        }
                    } else {
                        if (loginOrImport.equals("Login")) {
                            Login.tvLoginMsg.setText(Login.tvLoginMsg.getText().toString() + "\nInvoice did not found");
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent i = new Intent(context, Dashboard.class);
                                    context.startActivity(i);
                                }
                            }, 1000);
                        } else if (!loginOrImport.equals("NoTv")) {
                            ImportData.tvCustomer.setText(ImportData.tvCustomer.getText().toString() + "\nInvoice did not found");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<InvoiceInfoListResponse> call, Throwable t) {
                Log.e("loginOrImport2", loginOrImport);
                if (loginOrImport.equals("Login")) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent i = new Intent(context, Dashboard.class);
                            context.startActivity(i);
                        }
                    }, 1000);

                } else if (loginOrImport.equals("NoTv") || loginOrImport.equals("Background")) {

                } else {
                    Log.e("ImportInvoice", toString());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent i = new Intent(context, Dashboard.class);
                            context.startActivity(i);
                        }
                    }, 1000);
                }
            }
        });
    }

    /**
     * Adds every returned invoice to the local table without clearing it first and without
     * skipping any customer id, and updates no text view. A null body shows only the error toast.
     * On failure it routes to the Dashboard by mode, just as ImportInvoice does.
     */
    public void ImportInvoiceIn(final String loginBy, final String autoId, final String loginOrImport) {
        final InvoiceInfoByStaffApi invoiceInfoByStaffApi = Net.createService(InvoiceInfoByStaffApi.class);
        final Call<InvoiceInfoListResponse> call = invoiceInfoByStaffApi.get(loginBy, autoId);
        call.enqueue(new Callback<InvoiceInfoListResponse>() {
            @Override
            public void onResponse(Call<InvoiceInfoListResponse> call, Response<InvoiceInfoListResponse> response) {
                InvoiceInfoListResponse invoiceInfoListResponse = response.body();
                Log.e("ImportInvoiceUrl", String.valueOf(response.raw().request().url()));
                String err_server_not_respond = context.getResources().getString(R.string.err_server_not_respond);
                String str_added = context.getResources().getString(R.string.add);
                String str_updated = context.getResources().getString(R.string.updated);
                String invoice_id, customer_id, user_id, bill_number, month, invoice_amount, paid_amount, due_amount, total_bill_amount, total_paid_amount, total_dues, last_transaction, area, last_transaction_amount, last_transaction_date;
                if (invoiceInfoListResponse == null) {
                    String message = response.code() + " " + err_server_not_respond;
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();

                } else {
                    int size = invoiceInfoListResponse.getInvoiceList().size();
                    if (size > 0) {
                        int added = 0;
                        for (int i = 0; i < size; i++) {
                            invoice_id = invoiceInfoListResponse.getInvoiceList().get(i).getInvoiceId();
                            customer_id = invoiceInfoListResponse.getInvoiceList().get(i).getCustomerId();
                            user_id = invoiceInfoListResponse.getInvoiceList().get(i).getUserId();
                            bill_number = invoiceInfoListResponse.getInvoiceList().get(i).getBillNumber();
                            month = invoiceInfoListResponse.getInvoiceList().get(i).getMonth();
                            invoice_amount = invoiceInfoListResponse.getInvoiceList().get(i).getInvoiceAmount();
                            paid_amount = invoiceInfoListResponse.getInvoiceList().get(i).getPaidAmount();
                            due_amount = invoiceInfoListResponse.getInvoiceList().get(i).getDueAmount();
                            total_bill_amount = invoiceInfoListResponse.getInvoiceList().get(i).getTotalBillAmount();
                            total_paid_amount = invoiceInfoListResponse.getInvoiceList().get(i).getTotalPaidAmount();
                            total_dues = invoiceInfoListResponse.getInvoiceList().get(i).getTotalDues();
                            last_transaction = invoiceInfoListResponse.getInvoiceList().get(i).getLastTransaction();
                            area = invoiceInfoListResponse.getInvoiceList().get(i).getArea();
                            last_transaction_amount = invoiceInfoListResponse.getInvoiceList().get(i).getLastTransactionAmount();
                            last_transaction_date = invoiceInfoListResponse.getInvoiceList().get(i).getLastTransactionDate();

                            // A new table helper is made for each invoice, and whether an existing
                            // row is replaced or duplicated depends on TableInvoiceInfo.add.
                            TableInvoiceInfo tableInvoiceInfo = new TableInvoiceInfo(context);
                            tableInvoiceInfo.getId(invoice_id);
                            InvoiceInfoModel invoiceInfoModel = new InvoiceInfoModel(invoice_id, customer_id, user_id, bill_number, month, invoice_amount, paid_amount, due_amount, total_bill_amount, total_paid_amount, total_dues, last_transaction, area, last_transaction_amount, last_transaction_date);
                            if (tableInvoiceInfo.add(invoiceInfoModel))
                                added++;
                        }
                    }
                    Log.e("Invoice", String.valueOf(size));
                }
            }

            @Override
            public void onFailure(Call<InvoiceInfoListResponse> call, Throwable t) {
                Log.e("loginOrImport2", loginOrImport);
                if (loginOrImport.equals("Login")) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent i = new Intent(context, Dashboard.class);
                            context.startActivity(i);
                        }
                    }, 1000);

                } else if (loginOrImport.equals("NoTv") || loginOrImport.equals("Background")) {

                } else {
                    Log.e("ImportInvoice", toString());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent i = new Intent(context, Dashboard.class);
                            context.startActivity(i);
                        }
                    }, 1000);
                }
            }
        });
    }

    /**
     * Downloads the staff list and, when it is non-empty, replaces the local staff table with
     * staff id, area id and name for each entry.
     */
    public void ImportStaff(final String loginBy, String autoId) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getResources().getString(R.string.downloading_staff));
        progressDialog.show();

        final StaffListApi staffListApi = Net.createService(StaffListApi.class);

        Call<Staff> call = staffListApi.get(loginBy, autoId);
        call.enqueue(new Callback<Staff>() {
            @Override
            public void onResponse(Call<Staff> call, Response<Staff> response) {
                Staff staffResponse = response.body();
                Log.e("ImportStaffUrl", String.valueOf(response.raw().request().url()));
                String staff_id, area_id, name;

                if (staffResponse == null) {
                    String message = response.code() + " " + context.getResources().getString(R.string.err_server_not_respond);
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    progressDialog.dismiss();
                } else {
                    int size = staffResponse.getStaffList().size();

                    if (size > 0) {
                        TableStaffInfo tableStaffInfo1 = new TableStaffInfo(context);
                        // The table is cleared only after a non-empty list arrives, so an empty
                        // reply keeps the previous staff rows.
                        tableStaffInfo1.deleteAll();
                        for (int i = 0; i < size; i++) {
                            staff_id = staffResponse.getStaffList().get(i).getStaffId();
                            area_id = staffResponse.getStaffList().get(i).getAreaId();
                            name = staffResponse.getStaffList().get(i).getName();

                            TableStaffInfo tableStaffInfo = new TableStaffInfo(context);
                            StaffInfoModel staffInfoModel = new StaffInfoModel(staff_id, area_id, name);
                            // add's result is not checked, so no count of stored rows is kept.
                            tableStaffInfo.add(staffInfoModel);


                        }
                        Log.e("Staff", String.valueOf(size));
                        progressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<Staff> call, Throwable t) {
                Log.e("ImportStaff", toString());
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Uploads all locally stored payment transactions in one request, then refreshes the invoices
     * of the customers the server returns. Each parameter holds one column joined with '|', one
     * segment per transaction in table order, each followed by a '|'. For two transactions with
     * amounts 100 and 250, amount is "100|250|".
     */
    public void exportData(final Context context, final String clientId) {

        TableTransaction tableTransaction = new TableTransaction(context);
        TableConsumer tableConsumer = new TableConsumer(context);
        TableInvoiceInfo tableInvoiceInfo = new TableInvoiceInfo(context);
        ArrayList<TransactionModel> transactionModel = tableTransaction.getAll();


        String staffId = "", userId = "", amount = "", invoiceId = "", remarks = "", createdAt = "";
        int i = 0;
        // An empty clientId or the literal text "null" ends the method here without a message.
        if (!clientId.equals("") && !clientId.equals("null") && !clientId.equals(null)) {

            // The loop bound comes from total() and the rows from getAll(), both read before any
            // change. The two must agree, or get(x) goes out of range.
            i = tableTransaction.total();
            if (i > 0) {
                for (int x = 0; x < i; x++) {
                    // The same index x feeds all six columns, so the n-th segment of each
                    // parameter describes the same transaction. The server can only match them up
                    // if none of the values contains '|'.
                    staffId += transactionModel.get(x).getSubmitter_id() + "|";
                    userId += transactionModel.get(x).getCustomer_id() + "|";
                    amount += transactionModel.get(x).getAmount() + "|";
                    remarks += transactionModel.get(x).getRemarks() + "|";
                    invoiceId += transactionModel.get(x).getInvoice_id() + "|";
                    createdAt += transactionModel.get(x).getCreated_at() + "|";
                }
                // The assembled query string is only written to the log. The actual request is
                // built by InvoicePaymentApi from the same seven values.
                String url = "https://isp.vendor.example/android/invoicePayment?clientId=" + clientId + "&staffId=" + staffId + "&userId=" + userId + "&amount=" + amount + "&invoiceId=" + invoiceId + "&remarks=" + remarks + "&createdAt=" + createdAt;
                Log.e("URL", url);
                InvoicePaymentApi invoicePaymentApi = Net.createService(InvoicePaymentApi.class);
                Call<InvoicePaymentResponse> call = invoicePaymentApi.get(clientId, staffId, userId, amount, invoiceId, remarks, createdAt);
                call.enqueue(new Callback<InvoicePaymentResponse>() {
                    @Override
                    public void onResponse(Call<InvoicePaymentResponse> call, Response<InvoicePaymentResponse> response) {
                        InvoicePaymentResponse invoicePaymentResponse = response.body();
                        Log.e("exportData", String.valueOf(response.raw().request().url()));
                        if (invoicePaymentResponse == null || invoicePaymentResponse.equals("") || invoicePaymentResponse.equals("")) {
                            Toast.makeText(context, " Server is not responding. Please try later.", Toast.LENGTH_LONG).show();
                        } else {
                            String msg = invoicePaymentResponse.getMsg();
                            String customersId = invoicePaymentResponse.getCustomersId();

                            // Local invoices of the customers named in the reply are removed
                            // before InvoicePartial fetches them again. InvoicePartial only adds
                            // rows, so without this delete old and new invoices would sit side by
                            // side.
                            new TableInvoiceInfo(context).deleteBycustomersId(customersId);

                            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                            InvoicePartial(context, clientId, customersId);
                            // The transaction table is cleared only after a non-null reply, so the
                            // payments stay queued locally when the upload fails or the server
                            // returns nothing, and the next export sends them again.
                            tableTransaction.deleteAll();
                        }
                    }

                    @Override
                    public void onFailure(Call<InvoicePaymentResponse> call, Throwable t) {
                        Log.e("error", t.toString());

                    }
                });
            } else {
                Toast.makeText(context, "Nothing found to export.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Uploads every customer created offline as pipe-joined columns, in the same way as
     * exportData, with 27 customer fields plus staffId. After a non-null reply it shows the server
     * message, starts a partial customer import and a partial invoice import for this staff
     * member, and clears the offline table.
     */
    public void exportOfflineCustomer(final Context context, final String clientId, final String staffId) {
        TableOfflineCustomer tableOfflineCustomer = new TableOfflineCustomer(context);
        ArrayList<OfflineCustomerModel> offlineCustomerModels = tableOfflineCustomer.getAll();

        String login_by = "", auto_id = "", customer_type = "", name = "", mobile = "", address = "", profession = "", nid = "", connection_type = "", mac = "", ip = "", connection_fee = "", lineRent = "", customer_package = "", area = "", paid_amount = "", months = "", remarks = "", device = "", user = "", password = "", status = "", invoice_type = "", house = "", flat = "", previous_dues = "", box_id = "";

        int i = 0;
        // As in exportData, an empty clientId or the literal "null" returns without any message.
        if (!clientId.equals("") && !clientId.equals("null") && !clientId.equals(null)) {

            i = tableOfflineCustomer.total();
            // The row count is shown before the upload, including when it is zero.
            Toast.makeText(context, "Size : " + i, Toast.LENGTH_LONG).show();
            if (i > 0) {
                // Index x selects the same offline customer for all 27 columns, so segment n of
                // every parameter belongs to customer n.
                for (int x = 0; x < i; x++) {

                    login_by += offlineCustomerModels.get(x).getLogin_by() + "|";
                    auto_id += offlineCustomerModels.get(x).getAuto_id() + "|";
                    customer_type += offlineCustomerModels.get(x).getCustomer_type() + "|";
                    name += offlineCustomerModels.get(x).getName() + "|";
                    mobile += offlineCustomerModels.get(x).getMobile() + "|";
                    address += offlineCustomerModels.get(x).getAddress() + "|";
                    profession += offlineCustomerModels.get(x).getProfession() + "|";
                    nid += offlineCustomerModels.get(x).getNid() + "|";
                    connection_type += offlineCustomerModels.get(x).getConnection_type() + "|";
                    mac += offlineCustomerModels.get(x).getMac() + "|";
                    ip += offlineCustomerModels.get(x).getIp() + "|";
                    connection_fee += offlineCustomerModels.get(x).getConnection_fee() + "|";
                    lineRent += offlineCustomerModels.get(x).getLineRent() + "|";
                    customer_package += offlineCustomerModels.get(x).getCustomer_package() + "|";
                    area += offlineCustomerModels.get(x).getArea() + "|";
                    paid_amount += offlineCustomerModels.get(x).getPaid_amount() + "|";
                    months += offlineCustomerModels.get(x).getMonths() + "|";
                    remarks += offlineCustomerModels.get(x).getRemarks() + "|";
                    device += offlineCustomerModels.get(x).getDevice() + "|";
                    user += offlineCustomerModels.get(x).getUser() + "|";
                    password += offlineCustomerModels.get(x).getPassword() + "|";
                    status += offlineCustomerModels.get(x).getStatus() + "|";
                    invoice_type += offlineCustomerModels.get(x).getInvoice_type() + "|";
                    house += offlineCustomerModels.get(x).getHouse() + "|";
                    flat += offlineCustomerModels.get(x).getFlat() + "|";
                    previous_dues += offlineCustomerModels.get(x).getPrevious_dues() + "|";
                    box_id += offlineCustomerModels.get(x).getBox_id() + "|";
                }

                OfflineCustomerApi offlineCustomerApi = Net.createService(OfflineCustomerApi.class);
                // The parameter order must match OfflineCustomerApi.get exactly. Swapping two of
                // these strings would send one field's values under another field's name with no
                // compile error, because all of them are plain Strings.
                Call<OfflineCustomerResponse> call = offlineCustomerApi.get(staffId, login_by, auto_id, customer_type, name, mobile, address, profession, nid, connection_type, mac, ip, connection_fee, lineRent, customer_package, area, paid_amount, months, remarks, device, user, password, status, invoice_type, house, flat, previous_dues, box_id);

                call.enqueue(new Callback<OfflineCustomerResponse>() {
                    @Override
                    public void onResponse(Call<OfflineCustomerResponse> call, Response<OfflineCustomerResponse> response) {
                        OfflineCustomerResponse offlineCustomerResponse = response.body();
                        Log.e("offlineCustomer", response.raw().request().url().encodedPath() + " " + response.code());
                        if (offlineCustomerResponse == null || offlineCustomerResponse.equals("") || offlineCustomerResponse.equals("")) {
                            Toast.makeText(context, " Server is not responding. Please try later.", Toast.LENGTH_LONG).show();
                        } else {
                            String msg = offlineCustomerResponse.getMsg();
                            String customerId = offlineCustomerResponse.getCustomerId();

                            // The server message is shown in a progress dialog while the two
                            // partial imports run. ImportInvoicePartial opens the Dashboard when
                            // it receives invoices.
                            ProgressDialog progressDialog = new ProgressDialog(context);
                            progressDialog.setMessage(msg+"\nPlease wait until you redirected to dashboard.");
                            progressDialog.show();

                            // Both partial imports are queued as separate calls and run
                            // independently. The offline table is cleared right after they are
                            // queued, without waiting for either to finish.
                            ImportConsumerPartial(context, "staff", staffId, "customer");
                            ImportInvoicePartial(context, "staff", staffId, "invoice");
                            tableOfflineCustomer.deleteAll();

                        }
                    }

                    @Override
                    public void onFailure(Call<OfflineCustomerResponse> call, Throwable t) {
                        Log.e("error", t.toString());

                    }
                });
            } else {
                Toast.makeText(context, "Nothing found to export.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Sends a new status and a comment for one service request, identified by id, together with
     * the auto id stored in shared preferences. If the reply has a non-empty message field it is
     * shown; otherwise a non-empty error field is shown.
     */
    public void serviceRequestUpdate(final Context context, final String id, final String status, final String comments) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getResources().getString(R.string.loading));
        progressDialog.show();
        SpreferenceHelper spreferenceHelper = new SpreferenceHelper(context);
        // retrieve() can return null when nothing has been saved. spAutoId then stays empty and is
        // still sent.
        List<String> spdata = spreferenceHelper.retrieve();
        String spAutoId = "";
        if (spdata != null) {
            Spdata spd = new Spdata(spdata);
            spAutoId = spd.getSpAutoId();
        }

        // Without a connection no request is made and only the generic server message is shown.
        boolean internet = InternetConnection.checkConnection(context);
        if (internet) {
            ServiceStatusUpdateApi serviceStatusUpdateApi = Net.createService(ServiceStatusUpdateApi.class);
            Call<ServiceRequestResponse> call = serviceStatusUpdateApi.submit(spAutoId, id, status, comments);
            call.enqueue(new Callback<ServiceRequestResponse>() {
                @Override
                public void onResponse(Call<ServiceRequestResponse> call, Response<ServiceRequestResponse> response) {
                    ServiceRequestResponse serviceRequestResponse = response.body();
                    Log.e("ServiceStatusUpdateApi", String.valueOf(response.raw().request().url()));
                    if (serviceRequestResponse == null) {
                        Toast.makeText(context, " Server is not responding. Please try later.", Toast.LENGTH_LONG).show();
                    } else {
                        String msg = serviceRequestResponse.getMsg();
                        String err = serviceRequestResponse.getErr();
                        // msg and err are compared with equals, so a non-null reply must carry
                        // both fields as non-null strings.
                        if (!msg.equals(""))
                            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                        else if (!err.equals(""))
                            Toast.makeText(context, err, Toast.LENGTH_LONG).show();
                    }
                    // The dialog is dismissed after any reply, including a null body.
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<ServiceRequestResponse> call, Throwable t) {
                    Log.e("error", t.toString());
                    progressDialog.dismiss();

                }
            });
        } else {
            Toast.makeText(context, " Server is not responding. Please try later.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows the details of one service request in a custom layout. Pending and Completed each send
     * that status with the typed comment through serviceRequestUpdate and close the dialog, while
     * Suspended only closes it.
     */
    public void showDialog(final String id, String serviceRequest, final String currentStatus, String customerName, String userId, String address, final String mobile, final String time, final String lastComments) {

        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        View dialogView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_dialog, null);
        dialogBuilder.setView(dialogView);
        Log.e("ServiceRequestDialog", "\nid:" + id + "\nserviceRequest:" + serviceRequest + "\ncurrentStatus:" + currentStatus + "\ncustomerName:" + customerName + "\nuserId:" + userId + "\naddress:" + address);
        Button btnPending = (Button) dialogView.findViewById(R.id.btnPending);
        Button btnCompleted = (Button) dialogView.findViewById(R.id.btnCompleted);
        Button btnSuspended = (Button) dialogView.findViewById(R.id.btnSuspended);
        TextView customerTv = (TextView) dialogView.findViewById(R.id.customerTv);
        TextView addressTv = (TextView) dialogView.findViewById(R.id.addressTv);
        TextView ticketTv = (TextView) dialogView.findViewById(R.id.ticketTv);
        TextView timeTv = (TextView) dialogView.findViewById(R.id.timeTv);
        TextView msgTv = (TextView) dialogView.findViewById(R.id.msgTv);
        TextView mobileTv = (TextView) dialogView.findViewById(R.id.mobileTv);
        TextView lastCommentsTv = (TextView) dialogView.findViewById(R.id.lastCommentsTv);
        final EditText commentsEt = (EditText) dialogView.findViewById(R.id.commentsEt);

        // The title shows the status passed in by the caller, not the one a button later sends.
        dialogBuilder.setTitle(currentStatus);

        customerTv.setText("Customer: " + customerName + " (" + userId + ")");
        mobileTv.setText("Mobile: " + mobile);
        addressTv.setText("Address: " + address);
        ticketTv.setText("Ticket Number: " + id);
        timeTv.setText("Time: " + time);
        msgTv.setText("Service Request:\n" + serviceRequest);
        lastCommentsTv.setText("Last comments :\n" + lastComments);

        // The dialog is created before the listeners are attached, so each click handler can close
        // it through this captured final reference.
        final AlertDialog b = dialogBuilder.create();

        btnPending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comments = commentsEt.getText().toString();
                // The comment is read when the button is clicked, so it contains whatever the user
                // typed up to that moment.
                serviceRequestUpdate(context, id, "Pending", comments);
                b.cancel();
            }
        });

        btnCompleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comments = commentsEt.getText().toString();
                serviceRequestUpdate(context, id, "Completed", comments);
                b.cancel();
            }
        });

        // This button sends no request, so choosing Suspended leaves the server status as it was.
        btnSuspended.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b.cancel();
            }
        });

        b.show();
    }

    /**
     * Shows a fixed "about" text, rendered from HTML, in a custom layout that has its own close
     * button.
     */
    public void infoDialog() {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        View dialogView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.info_dialog, null);
        dialogBuilder.setView(dialogView);
        TextView infoTv = (TextView) dialogView.findViewById(R.id.infoTv);
        Button btnClose = (Button) dialogView.findViewById(R.id.btnClose);
        dialogBuilder.setTitle("About AIMS7 ERP SP 2.0");

        // Html.fromHtml turns the strong tags into bold spans. Layout attributes such as align are
        // not applied by TextView.
        infoTv.setText(Html.fromHtml("<div align=justify>AIMS7 is competible with monthly/weekly/ yearly service provider business but specially designed for <strong>ISP, Dish, Gymnesium, Domain, Hosting service business provider wordwide</strong>.  or more details contact support@vendor.example or message only to WhatsApp/ Viber / imo at  01500000001. Hotline # 015 00 000 002</div>"));

        final AlertDialog b = dialogBuilder.create();

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b.cancel();
            }
        });

        b.show();
    }

    /**
     * Accepts anything Double.parseDouble accepts, including " 1.5 " with surrounding whitespace,
     * "1e3", "NaN" and "Infinity", and rejects "" and "1,5". A null argument throws
     * NullPointerException instead of returning false.
     */
    public static boolean isNumeric(String str) {
        try {
            Double.parseDouble(str);
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }

    /**
     * Linear search with equals that returns the index of the first match, so with duplicates the
     * earliest one wins. It returns -1 when arr is null or nothing matches. A null element throws
     * NullPointerException at arr[i].equals.
     */
    public static int findIndex(String arr[], String t) {
        if (arr == null) {
            return -1;
        }
        int len = arr.length;
        int i = 0;
        while (i < len) {
            if (arr[i].equals(t)) {
                return i;
            } else {
                i = i + 1;
            }
        }
        return -1;
    }

    /**
     * Runs the same full customer download and table replacement as ImportConsumer, without a
     * progress dialog. Any mode other than "Login" writes to ImportData.tvCustomer. Network errors
     * are appended to the same text view.
     */
    public void ImportConsumerWithoutDialog(final String loginBy, String userId, final String loginOrImport) {
        final ImportConsumerApi importConsumerApi = Net.createService(ImportConsumerApi.class);
        final Call<ConsumerResponse> call = importConsumerApi.importConsumer(loginBy, userId);
        call.enqueue(new Callback<ConsumerResponse>() {
            @Override
            public void onResponse(Call<ConsumerResponse> call, Response<ConsumerResponse> response) {
                ConsumerResponse consumerResponse = response.body();
                Log.e("ImportConsumer", "response.raw().request().url();" + response.raw().request().url());
                String err_server_not_respond = context.getResources().getString(R.string.err_server_not_respond);
                String str_added = context.getResources().getString(R.string.add);
                String str_updated = context.getResources().getString(R.string.updated);
                String customer_found = context.getResources().getString(R.string.customer_found);
                String consumerId, branchId, customerId, customerName, userId, regularQuantityInLiter, customerType, area, status, orderBy, createdAt, updatedAt, barcode, pricePerLiter, present_address, package_name, photo, mobile, service_type;
                if (consumerResponse == null) {
                    String message = response.code() + " " + err_server_not_respond;
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                } else {
                    int size = consumerResponse.getConsumerList().size();
                    // As in ImportConsumer, the table is cleared only when the reply holds at
                    // least one customer.
                    if (size > 0) {

                        TableConsumer tableConsumer1 = new TableConsumer(context);
                        tableConsumer1.deleteAll();
                        int added = 0;
                        for (int i = 0; i < size; i++) {
                            consumerId = consumerResponse.getConsumerList().get(i).getConsumerId();
                            branchId = consumerResponse.getConsumerList().get(i).getBranchId();
                            customerId = consumerResponse.getConsumerList().get(i).getCustomerId();
                            customerName = consumerResponse.getConsumerList().get(i).getCustomerName();
                            userId = consumerResponse.getConsumerList().get(i).getUserId();
                            regularQuantityInLiter = consumerResponse.getConsumerList().get(i).getRegularQuantityInLiter();
                            customerType = consumerResponse.getConsumerList().get(i).getCustomerType();
                            area = consumerResponse.getConsumerList().get(i).getArea();
                            status = consumerResponse.getConsumerList().get(i).getStatus();
                            orderBy = consumerResponse.getConsumerList().get(i).getOrderBy();
                            createdAt = consumerResponse.getConsumerList().get(i).getCreatedAt();
                            updatedAt = consumerResponse.getConsumerList().get(i).getUpdatedAt();
                            barcode = consumerResponse.getConsumerList().get(i).getBarcode();
                            pricePerLiter = consumerResponse.getConsumerList().get(i).getPricePerLiter();
                            present_address = consumerResponse.getConsumerList().get(i).getPresentAddress();
                            package_name = consumerResponse.getConsumerList().get(i).getPackageName();
                            photo = consumerResponse.getConsumerList().get(i).getPhoto();
                            mobile = consumerResponse.getConsumerList().get(i).getMobile();
                            service_type = consumerResponse.getConsumerList().get(i).getService_type();


                            TableConsumer tableConsumer = new TableConsumer(context);
                            tableConsumer.getId(customerId, consumerId);
                            ConsumerModel consumerModel = new ConsumerModel(consumerId, branchId, customerId, customerName, userId, regularQuantityInLiter, customerType, area, status, orderBy, createdAt, updatedAt, barcode, pricePerLiter, present_address, package_name, photo, mobile, service_type);
                            if (tableConsumer.addConsumer(consumerModel))
                                added++;
                        }
                        // There is no "NoTv" branch here, so every mode other than "Login" writes
                        // to the import screen's static customer view, which must exist when the
                        // reply arrives.
                        if (loginOrImport.equals("Login")) {
                            if (loginBy.equals("staff")) {

                                String message = Login.tvLoginMsg.getText().toString() + "\n" + customer_found + " " + size + "\n" + str_added + added + "\n------------------------------";
                                Login.tvLoginMsg.setText(message);
                            }
                        } else {

                            String message = ImportData.tvCustomer.getText().toString() + "\n" + customer_found + " " + size + "\n" + str_added + added + "\n------------------------------";
                            ImportData.tvCustomer.setText(message);
                        }
                    } else {
                        if (loginOrImport.equals("Login")) {
                            Login.tvLoginMsg.setText(Login.tvLoginMsg.getText().toString() + "\n" + customer_found);
                        } else {
                            ImportData.tvCustomer.setText(ImportData.tvCustomer.getText().toString() + "\n" + customer_found);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ConsumerResponse> call, Throwable t) {
                if (loginOrImport.equals("Login")) {
                    Login.tvLoginMsg.setText(Login.tvLoginMsg.getText().toString() + "\n" + t.toString());
                } else {
                    ImportData.tvCustomer.setText(ImportData.tvCustomer.getText().toString() + "\n" + t.toString());
                }
            }
        });
    }

    /**
     * Downloads the reference records for clientId and, when the list is non-empty, replaces the
     * local reference table with all 20 fields of each record.
     */
    public void ImportReference(final String clientId) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getResources().getString(R.string.downloading_reference));
        progressDialog.show();

        ImportReferenceApi importReferenceApi = Net.createService(ImportReferenceApi.class);
        Call<ReferenceListResponse> call = importReferenceApi.get(clientId);
        call.enqueue(new Callback<ReferenceListResponse>() {
            @Override
            public void onResponse(Call<ReferenceListResponse> call, Response<ReferenceListResponse> response) {
                ReferenceListResponse referenceListResponse = response.body();
                Log.e("ImportReference", String.valueOf(response.raw().request().url()));
                String err_server_not_respond = context.getResources().getString(R.string.err_server_not_respond);
                String str_added = context.getResources().getString(R.string.add);

                String online_id, branch_id, user_id, password, name, father_name, official_address, present_address, permanent_address, nid, passport_number, mobile, email, photo, signature, commission_amount, commission_rate, unique_field, created_at, updated_at;
                // One TableReference instance serves both the delete and every add for this reply.
                TableReference tableReference = new TableReference(context);
                if (referenceListResponse == null) {
                    String message = response.code() + " " + err_server_not_respond;
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                } else {
                    int size = referenceListResponse.getReferenceList().size();
                    if (size > 0) {

                        // Cleared only when at least one record arrived, so an empty list keeps
                        // the previous references.
                        tableReference.deleteAll();
                        int added = 0;
                        for (int i = 0; i < size; i++) {
                            online_id = referenceListResponse.getReferenceList().get(i).getId();
                            branch_id = referenceListResponse.getReferenceList().get(i).getBranchId();
                            user_id = referenceListResponse.getReferenceList().get(i).getUserId();
                            password = referenceListResponse.getReferenceList().get(i).getPassword();
                            name = referenceListResponse.getReferenceList().get(i).getName();
                            father_name = referenceListResponse.getReferenceList().get(i).getFatherName();
                            official_address = referenceListResponse.getReferenceList().get(i).getOfficialAddress();
                            present_address = referenceListResponse.getReferenceList().get(i).getPresentAddress();
                            permanent_address = referenceListResponse.getReferenceList().get(i).getPermanentAddress();
                            nid = referenceListResponse.getReferenceList().get(i).getNid();
                            passport_number = referenceListResponse.getReferenceList().get(i).getPassportNumber();
                            mobile = referenceListResponse.getReferenceList().get(i).getMobile();
                            email = referenceListResponse.getReferenceList().get(i).getEmail();
                            photo = referenceListResponse.getReferenceList().get(i).getPhoto();
                            signature = referenceListResponse.getReferenceList().get(i).getSignature();
                            commission_amount = referenceListResponse.getReferenceList().get(i).getCommissionAmount();
                            commission_rate = referenceListResponse.getReferenceList().get(i).getCommissionRate();
                            unique_field = referenceListResponse.getReferenceList().get(i).getUniqueField();
                            created_at = referenceListResponse.getReferenceList().get(i).getCreatedAt();
                            updated_at = referenceListResponse.getReferenceList().get(i).getUpdatedAt();


                            ReferenceModel referenceModel = new ReferenceModel(online_id, branch_id, user_id, password, name, father_name, official_address, present_address, permanent_address, nid, passport_number, mobile, email, photo, signature, commission_amount, commission_rate, unique_field, created_at, updated_at);
                            if (tableReference.add(referenceModel))
                                added++;

                        }
                        progressDialog.dismiss();
                    }
                    Log.e("Reference", String.valueOf(size));
                }
            }

            @Override
            public void onFailure(Call<ReferenceListResponse> call, Throwable t) {
                Log.e("ImportReference", toString());
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Replaces the local designation table. A null body shows the HTTP code, and an empty list
     * keeps the old rows.
     */
    public void ImportDesignation(String staffId) {
        // No progress dialog and no connectivity check are used here. The context field is still
        // needed for the error text and the table.
        DesignationApi designationApi = Net.createService(DesignationApi.class);
        Call<Designation> call = designationApi.get(staffId);
        call.enqueue(new Callback<Designation>() {
            @Override
            public void onResponse(Call<Designation> call, Response<Designation> response) {
                Designation designationResponse = response.body();
                Log.e("DesignationUrl", String.valueOf(response.raw().request().url()));
                if (designationResponse == null) {
                    String message = response.code() + " " + context.getResources().getString(R.string.err_server_not_respond);
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                } else {
                    int size = designationResponse.getDesignationList().size();
                    if (size > 0) {
                        TableDesignation tableDesignation = new TableDesignation(context);
                        // One TableDesignation instance handles both the delete and every add,
                        // storing each id with its designation text.
                        tableDesignation.deleteAll();
                        for (int i = 0; i < size; i++) {
                            String designation_id = designationResponse.getDesignationList().get(i).getId();
                            String designation = designationResponse.getDesignationList().get(i).getDesignation();

                            tableDesignation.add(designation_id, designation);

                        }
                    }
                    Log.e("Designation", String.valueOf(size));
                }

            }

            @Override
            public void onFailure(Call<Designation> call, Throwable t) {
                Log.e("DesignationFailed", toString());
            }
        });
    }

    /**
     * Checks connectivity before building the request. Offline, it shows the generic server
     * message and makes no call.
     */
    public void ImportCustomerType() {
        boolean internet = InternetConnection.checkConnection(context);
        if (internet) {
            CustomerTypeApi customerTypeApi = Net.createService(CustomerTypeApi.class);
            Call<CustomerTypeResponse> call = customerTypeApi.get();
            call.enqueue(new Callback<CustomerTypeResponse>() {
                @Override
                public void onResponse(Call<CustomerTypeResponse> call, Response<CustomerTypeResponse> response) {
                    CustomerTypeResponse customerTypeResponse = response.body();
                    Log.e("customer_type", String.valueOf(response.raw().request().url()));
                    if (customerTypeResponse == null) {
                        String message = response.code() + " " + context.getResources().getString(R.string.err_server_not_respond);
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    } else {
                        int size = customerTypeResponse.getCustomerTypeList().size();
                        // The customer-type table is replaced only when at least one type arrives,
                        // and each id and name pair is stored in list order.
                        if (size > 0) {
                            TableCustomerType tableCustomerType = new TableCustomerType(context);
                            tableCustomerType.deleteAll();
                            for (int i = 0; i < size; i++) {

                                String id = customerTypeResponse.getCustomerTypeList().get(i).getId();
                                String name = customerTypeResponse.getCustomerTypeList().get(i).getName();
                                Log.e("customer_type_data", id + "-" + name);
                                tableCustomerType.add(id, name);
                            }
                            Log.e("CustomerType", String.valueOf(size));

                        }
                    }
                }

                @Override
                public void onFailure(Call<CustomerTypeResponse> call, Throwable t) {
                    Log.e("customer_typeFail", toString());
                }
            });
        } else {
            Toast.makeText(context, " Server is not responding. Please try later.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Replaces the local area table. A null body (a non-2xx reply or one that could not be parsed)
     * shows the HTTP code and closes the dialog.
     */
    public void ImportArea(String ClientId) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getResources().getString(R.string.downloading_area));
        progressDialog.show();

        ImportAreaApi importAreaApi = Net.createService(ImportAreaApi.class);
        Call<AreaResponse> call = importAreaApi.get(ClientId);
        call.enqueue(new Callback<AreaResponse>() {
            @Override
            public void onResponse(Call<AreaResponse> call, Response<AreaResponse> response) {
                AreaResponse respond = response.body();
                Log.e("ImportArea", String.valueOf(response.raw().request().url()));
                if (respond == null) {
                    String message = response.code() + " " + context.getResources().getString(R.string.err_server_not_respond);
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    progressDialog.dismiss();
                } else {
                    Log.e("TotalArea", String.valueOf(respond.getAreaList().size()));

                    int size = respond.getAreaList().size();
                    // An empty list leaves the current areas in place.
                    if (size > 0) {
                        TableArea tableArea = new TableArea(context);
                        tableArea.deleteAll();
                        for (int i = 0; i < size; i++) {
                            tableArea.add(respond.getAreaList().get(i).getId(), respond.getAreaList().get(i).getName());
                        }
                        progressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<AreaResponse> call, Throwable t) {
                progressDialog.dismiss();
                Log.e("ImportArea", toString());
            }
        });
    }

    /**
     * Downloads the packages for ClientId and, when the list is non-empty, replaces the package
     * table with id, customer type id, name and price for each package.
     */
    public void ImportPackage(String ClientId) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getResources().getString(R.string.downloading_package));
        progressDialog.show();

        ImportPackageApi importPackageApi = Net.createService(ImportPackageApi.class);
        Call<PackageResponse> call = importPackageApi.get(ClientId);
        call.enqueue(new Callback<PackageResponse>() {
            @Override
            public void onResponse(Call<PackageResponse> call, Response<PackageResponse> response) {
                PackageResponse respond = response.body();
                Log.e("ImportPackage", String.valueOf(response.raw().request().url()));

                if (respond == null) {
                    String message = response.code() + " " + context.getResources().getString(R.string.err_server_not_respond);
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    progressDialog.dismiss();
                } else {
                    int size = respond.getPackageList().size();
                    // An empty list keeps the previous packages.
                    if (size > 0) {
                        TablePackage tablePackage = new TablePackage(context);
                        tablePackage.deleteAll();
                        for (int i = 0; i < size; i++) {
                            tablePackage.add(respond.getPackageList().get(i).getId(), respond.getPackageList().get(i).getCustomerTypeId(), respond.getPackageList().get(i).getName(), respond.getPackageList().get(i).getPrice());
                        }
                        progressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<PackageResponse> call, Throwable t) {
                Log.e("ImportPackage", toString());
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Downloads the devices for ClientId and, when the list is non-empty, replaces the device
     * table with the id, ip, user, password, port and remember-me values exactly as received.
     */
    public void ImportDevice(String ClientId) {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getResources().getString(R.string.downloading_device));
        progressDialog.show();

        ImportDeviceApi importDeviceApi = Net.createService(ImportDeviceApi.class);
        Call<DeviceResponse> call = importDeviceApi.get(ClientId);
        call.enqueue(new Callback<DeviceResponse>() {
            @Override
            public void onResponse(Call<DeviceResponse> call, Response<DeviceResponse> response) {
                DeviceResponse respond = response.body();
                Log.e("ImportDevice", String.valueOf(response.raw().request().url()));
                if (respond == null) {
                    String message = response.code() + " " + context.getResources().getString(R.string.err_server_not_respond);
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    progressDialog.dismiss();
                } else {
                    Log.e("TotalDevice", String.valueOf(respond.getDeviceList().size()));
                    String onlineId, ip, user, password, port, remember_me;
                    int size = respond.getDeviceList().size();
                    // An empty list keeps the previous devices.
                    if (size > 0) {
                        TableDevice tableDevice = new TableDevice(context);
                        tableDevice.deleteAll();
                        for (int i = 0; i < size; i++) {

                            onlineId = respond.getDeviceList().get(i).getId();
                            ip = respond.getDeviceList().get(i).getIp();
                            user = respond.getDeviceList().get(i).getUser();
                            password = respond.getDeviceList().get(i).getPassword();
                            port = respond.getDeviceList().get(i).getPort();
                            remember_me = respond.getDeviceList().get(i).getRememberMe();

                            tableDevice.add(onlineId, ip, user, password, port, remember_me);
                        }
                        progressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<DeviceResponse> call, Throwable t) {
                Log.e("ImportDevice", toString());
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Confirmation dialog shown after a registration, with the software argument inserted into the
     * HTML text. Close opens the Login activity and Visit opens VisitUs, and both then close the
     * dialog.
     */
    public void newUserRegistrationMsgDialog(String software) {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        View dialogView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.new_user_registration_msg_dialog, null);
        dialogBuilder.setView(dialogView);
        TextView infoTv = (TextView) dialogView.findViewById(R.id.infoTv);
        Button btnClose = (Button) dialogView.findViewById(R.id.btnClose);
        Button btnVisit = (Button) dialogView.findViewById(R.id.btnVisit);
        dialogBuilder.setTitle("Information added Successfully.");

        infoTv.setText(Html.fromHtml("<div align=justify>Thanks for your registration with AIMS7 ERP Solution for "+software+" Your all information is under our review. You will get an SMS shortly, also sent a link to access the customize software installing for you (within upto 24 hours guaranteed). An executive of AIMS7 will be calling you soon. Thanks for your interest in AIMS7 ERP Software. Hotline # 01500 000 002, 01500 000 001, Phone # +00-00-0000000,  Email# support@vendor.example, website: https://www.vendor.example</div>"));

        final AlertDialog b = dialogBuilder.create();

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Login activity is started before the dialog is cancelled, so the new screen
                // opens from the same context that hosts the dialog.
                Intent i = new Intent(context, Login.class);
                context.startActivity(i);
                b.cancel();
            }
        });
        btnVisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VisitUs.class);
                // VisitUs reads the page to open from the "url" extra.
                intent.putExtra("url", "https://vendor.example");
                context.startActivity(intent);
                b.cancel();
            }
        });
        b.show();
    }

    /**
     * Uppercases the first character and keeps the rest unchanged, for example "month" gives
     * "Month". The exact input "day" is first replaced by "dai", so it gives "Dai".
     */
    public String FirstCharUpperCase(String str){
        if(str.equals("day"))
            str = "dai";

        // An empty string throws StringIndexOutOfBoundsException and null throws
        // NullPointerException at the equals call above.
        return str.substring(0, 1).toUpperCase() + str.substring(1);
    }

    /**
     * Today's date moved by days (a negative value goes back) and formatted with the caller's
     * SimpleDateFormat pattern. DAY_OF_YEAR addition rolls over month and year ends, so adding 1
     * on a year's last day gives the first day of the next year.
     */
    public static String getCalculatedDate(String dateFormat, int days) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat s = new SimpleDateFormat(dateFormat);
        cal.add(Calendar.DAY_OF_YEAR, days);
        return s.format(new Date(cal.getTimeInMillis()));
    }

    /**
     * Fetches invoices for the given client and customer ids and adds them to the local table
     * without deleting anything, skipping empty or "null" customer ids. It then shows how many
     * were stored. Callers must remove stale rows first; exportData does so with
     * deleteBycustomersId.
     */
    public void InvoicePartial(final Context context, final String clientId, final String customersId) {
        final InvoicePartialApi invoicePartialApi = Net.createService(InvoicePartialApi.class);
        final Call<InvoiceInfoListResponse> call = invoicePartialApi.get(clientId, customersId);
        call.enqueue(new Callback<InvoiceInfoListResponse>() {
            @Override
            public void onResponse(Call<InvoiceInfoListResponse> call, Response<InvoiceInfoListResponse> response) {
                InvoiceInfoListResponse invoiceInfoListResponse = response.body();
                Log.e("InvoicePartial", String.valueOf(response.raw().request().url()));
                String err_server_not_respond = context.getResources().getString(R.string.err_server_not_respond);
                String invoice_id, customer_id, user_id, bill_number, month, invoice_amount, paid_amount, due_amount, total_bill_amount, total_paid_amount, total_dues, last_transaction, area, last_transaction_amount, last_transaction_date;
                if (invoiceInfoListResponse == null) {
                    String message = response.code() + " " + err_server_not_respond;
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                } else {
                    int size = invoiceInfoListResponse.getInvoiceList().size();
                    if (size > 0) {
                        int added = 0;
                        for (int i = 0; i < size; i++) {
                            invoice_id = invoiceInfoListResponse.getInvoiceList().get(i).getInvoiceId();
                            customer_id = invoiceInfoListResponse.getInvoiceList().get(i).getCustomerId();
                            user_id = invoiceInfoListResponse.getInvoiceList().get(i).getUserId();
                            bill_number = invoiceInfoListResponse.getInvoiceList().get(i).getBillNumber();
                            month = invoiceInfoListResponse.getInvoiceList().get(i).getMonth();
                            invoice_amount = invoiceInfoListResponse.getInvoiceList().get(i).getInvoiceAmount();
                            paid_amount = invoiceInfoListResponse.getInvoiceList().get(i).getPaidAmount();
                            due_amount = invoiceInfoListResponse.getInvoiceList().get(i).getDueAmount();
                            total_bill_amount = invoiceInfoListResponse.getInvoiceList().get(i).getTotalBillAmount();
                            total_paid_amount = invoiceInfoListResponse.getInvoiceList().get(i).getTotalPaidAmount();
                            total_dues = invoiceInfoListResponse.getInvoiceList().get(i).getTotalDues();
                            last_transaction = invoiceInfoListResponse.getInvoiceList().get(i).getLastTransaction();
                            area = invoiceInfoListResponse.getInvoiceList().get(i).getArea();
                            last_transaction_amount = invoiceInfoListResponse.getInvoiceList().get(i).getLastTransactionAmount();
                            last_transaction_date = invoiceInfoListResponse.getInvoiceList().get(i).getLastTransactionDate();

                            // Skipped rows are not counted, so the number shown can be smaller
                            // than the list size.
                            if (!customer_id.equals("") && !customer_id.equals("null") && !customer_id.equals(null)) {

                                TableInvoiceInfo tableInvoiceInfo = new TableInvoiceInfo(context);
                                InvoiceInfoModel invoiceInfoModel = new InvoiceInfoModel(invoice_id, customer_id, user_id, bill_number, month, invoice_amount, paid_amount, due_amount, total_bill_amount, total_paid_amount, total_dues, last_transaction, area, last_transaction_amount, last_transaction_date);
                                if (tableInvoiceInfo.add(invoiceInfoModel))
                                    added++;
                            }
                        }

                        // The count in this message is added, the number of successful inserts,
                        // not the number of invoices returned.
                        Toast.makeText(context, added + " Invoice updated.", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(context, "Invoice did not found", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<InvoiceInfoListResponse> call, Throwable t) {
                Log.e("InvoicePartial", toString());
            }
        });
    }

    /**
     * Fetches customers of the given importType for loginBy and autoId and adds them to the local
     * table without clearing it. It then shows a success message built from importType, for
     * example "customer updated successfully." It uses only contextAgain, so the context field is
     * not needed.
     */
    public void ImportConsumerPartial(final Context contextAgain, final String loginBy, final String autoId, final String importType) {

        final ImportConsumerPartialApi importConsumerPartialApi = Net.createService(ImportConsumerPartialApi.class);
        Call<ConsumerResponse> call = importConsumerPartialApi.importConsumer(loginBy, autoId, importType);
        call.enqueue(new Callback<ConsumerResponse>() {
            @Override
            public void onResponse(Call<ConsumerResponse> call, Response<ConsumerResponse> response) {
                ConsumerResponse consumerResponse = response.body();
                Log.e("import_partial_customer", String.valueOf(response.raw().request().url()));
                String err_server_not_respond = "Server not responding";
                String str_added = importType+" updated successfully.";
                String customerId, consumerId, branchId, customerName, userId, regularQuantityInLiter, customerType, area, status, orderBy, createdAt, updatedAt, barcode, pricePerLiter, present_address, package_name, photo, mobile, service_type;
                if (consumerResponse == null) {
                    String message = response.code() + " " + err_server_not_respond;
                    Toast.makeText(contextAgain, message, Toast.LENGTH_LONG).show();
                } else {
                    int size = consumerResponse.getConsumerList().size();
                    if (size > 0) {
                        // One TableConsumer handles every insert. Unlike the full imports, no row
                        // is deleted first, so how an existing customer is handled depends on
                        // addConsumer.
                        TableConsumer tableConsumer = new TableConsumer(contextAgain);
                        int added = 0;

                        for (int i = 0; i < size; i++) {
                            consumerId = consumerResponse.getConsumerList().get(i).getConsumerId();
                            branchId = consumerResponse.getConsumerList().get(i).getBranchId();
                            customerId = consumerResponse.getConsumerList().get(i).getCustomerId();
                            customerName = consumerResponse.getConsumerList().get(i).getCustomerName();
                            userId = consumerResponse.getConsumerList().get(i).getUserId();
                            regularQuantityInLiter = consumerResponse.getConsumerList().get(i).getRegularQuantityInLiter();
                            customerType = consumerResponse.getConsumerList().get(i).getCustomerType();
                            area = consumerResponse.getConsumerList().get(i).getArea();
                            status = consumerResponse.getConsumerList().get(i).getStatus();
                            orderBy = consumerResponse.getConsumerList().get(i).getOrderBy();
                            createdAt = consumerResponse.getConsumerList().get(i).getCreatedAt();
                            updatedAt = consumerResponse.getConsumerList().get(i).getUpdatedAt();
                            barcode = consumerResponse.getConsumerList().get(i).getBarcode();
                            pricePerLiter = consumerResponse.getConsumerList().get(i).getPricePerLiter();
                            present_address = consumerResponse.getConsumerList().get(i).getPresentAddress();
                            package_name = consumerResponse.getConsumerList().get(i).getPackageName();
                            photo = consumerResponse.getConsumerList().get(i).getPhoto();
                            mobile = consumerResponse.getConsumerList().get(i).getMobile();
                            service_type = consumerResponse.getConsumerList().get(i).getService_type();

                            ConsumerModel consumerModel = new ConsumerModel(consumerId, branchId, customerId, customerName, userId, regularQuantityInLiter, customerType, area, status, orderBy, createdAt, updatedAt, barcode, pricePerLiter, present_address, package_name, photo, mobile, service_type);
                            // Each successful insert is logged with its customer id, which helps
                            // check which customers an export refreshed.
                            if (tableConsumer.addConsumer(consumerModel)) {
                                added++;
                                Log.e("CustomerAdded", customerId);
                            }
                        }
                        Toast.makeText(contextAgain, str_added, Toast.LENGTH_LONG).show();
                        Log.e("Consumer", String.valueOf(size));
                    }
                }
            }

            @Override
            public void onFailure(Call<ConsumerResponse> call, Throwable t) {
                Log.e("ImportConsumer", t.toString());
            }
        });
    }

    /**
     * Fetches a partial invoice set. Before a customer's first invoice in the reply it deletes that
     * customer's local invoices, so each invoice of the reply is kept. Afterwards it always opens
     * the Dashboard when the list was not empty.
     */
    public void ImportInvoicePartial(final Context contextAgain, final String loginBy, final String autoId, final String importType) {

        final InvoiceInfoPartialApi invoiceInfoPartialApi = Net.createService(InvoiceInfoPartialApi.class);
        final Call<InvoiceInfoListResponse> call = invoiceInfoPartialApi.get(loginBy, autoId, importType);
        call.enqueue(new Callback<InvoiceInfoListResponse>() {
            @Override
            public void onResponse(Call<InvoiceInfoListResponse> call, Response<InvoiceInfoListResponse> response) {
                InvoiceInfoListResponse invoiceInfoListResponse = response.body();
                Log.e("import_partial_invoice", String.valueOf(response.raw().request().url()));
                String err_server_not_respond = "Server is not responding. Please try later.";
                String str_added = importType+" updated successfully.";
                String invoice_id, customer_id, user_id, bill_number, month, invoice_amount, paid_amount, due_amount, total_bill_amount, total_paid_amount, total_dues, last_transaction, area, last_transaction_amount, last_transaction_date;
                if (invoiceInfoListResponse == null) {
                    String message = response.code() + " " + err_server_not_respond;
                    Toast.makeText(contextAgain, message, Toast.LENGTH_LONG).show();
                } else {
                    int size = invoiceInfoListResponse.getInvoiceList().size();
                    if (size > 0) {
                        TableInvoiceInfo tableInvoiceInfo = new TableInvoiceInfo(contextAgain);
                        Log.e("Total_Invoice", "" + tableInvoiceInfo.total());

                        // refreshed holds the customer ids already cleared during this reply, so
                        // each customer's old invoices are deleted once, just before that
                        // customer's first invoice. For ids A, B, A the steps are: delete A, add,
                        // delete B, add, add, and both invoices of A remain.
                        ArrayList<String> refreshed = new ArrayList<String>();
                        int added = 0;
                        for (int i = 0; i < size; i++) {
                            invoice_id = invoiceInfoListResponse.getInvoiceList().get(i).getInvoiceId();
                            customer_id = invoiceInfoListResponse.getInvoiceList().get(i).getCustomerId();
                            user_id = invoiceInfoListResponse.getInvoiceList().get(i).getUserId();
                            bill_number = invoiceInfoListResponse.getInvoiceList().get(i).getBillNumber();
                            month = invoiceInfoListResponse.getInvoiceList().get(i).getMonth();
                            invoice_amount = invoiceInfoListResponse.getInvoiceList().get(i).getInvoiceAmount();
                            paid_amount = invoiceInfoListResponse.getInvoiceList().get(i).getPaidAmount();
                            due_amount = invoiceInfoListResponse.getInvoiceList().get(i).getDueAmount();
                            total_bill_amount = invoiceInfoListResponse.getInvoiceList().get(i).getTotalBillAmount();
                            total_paid_amount = invoiceInfoListResponse.getInvoiceList().get(i).getTotalPaidAmount();
                            total_dues = invoiceInfoListResponse.getInvoiceList().get(i).getTotalDues();
                            last_transaction = invoiceInfoListResponse.getInvoiceList().get(i).getLastTransaction();
                            area = invoiceInfoListResponse.getInvoiceList().get(i).getArea();
                            last_transaction_amount = invoiceInfoListResponse.getInvoiceList().get(i).getLastTransactionAmount();
                            last_transaction_date = invoiceInfoListResponse.getInvoiceList().get(i).getLastTransactionDate();

                            // Rows with an empty or "null" customer id get neither a delete nor an
                            // insert.
                            if (!customer_id.equals("") && !customer_id.equals("null") && !customer_id.equals(null)) {
                                if (!refreshed.contains(customer_id)) {
                                    refreshed.add(customer_id);
                                    tableInvoiceInfo.deleteBycustomersId(customer_id);
                                }

                                InvoiceInfoModel invoiceInfoModel = new InvoiceInfoModel(invoice_id, customer_id, user_id, bill_number, month, invoice_amount, paid_amount, due_amount, total_bill_amount, total_paid_amount, total_dues, last_transaction, area, last_transaction_amount, last_transaction_date);
                                if (tableInvoiceInfo.add(invoiceInfoModel)) {
                                    added++;
                                    Log.e("InvoiceAdded", customer_id);
                                }
                            }
                            // This toast sits inside the loop, so one is queued for every returned
                            // invoice, skipped rows included.
                            Toast.makeText(contextAgain, str_added, Toast.LENGTH_LONG).show();
                        }
                        // Starts the Dashboard once the whole list has been processed, which ends
                        // the offline-customer export flow.
                        Intent i = new Intent(contextAgain, Dashboard.class);
                        contextAgain.startActivity(i);
                    }
                }
            }

            @Override
            public void onFailure(Call<InvoiceInfoListResponse> call, Throwable t) {
                Log.e("ImportInvoicePartial", toString());
            }
        });
    }

    /**
     * Length of the current month in the device calendar: 28 to 31, with leap years included.
     */
    public int daysInCurrentMonth() {
        return Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Schedules three offline-to-online SMS transfers at one, two and three minutes from now, with
     * the ordering argument ASC, DESC, ASC. new Handler() binds to the calling thread's Looper, so
     * this must be called on a thread that has one, such as the main thread.
     */
    public void retryToSendSms() {
        final MsgInfo msgInfo = new MsgInfo(context);

        // The delays all count from the moment of this call, so the runs are 60000 ms apart
        // however long each transfer takes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e("Time1", "" + now());
                msgInfo.transferSmsOfflineToOnline("ASC");
            }
        }, 60000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e("Time2", "" + now());
                msgInfo.transferSmsOfflineToOnline("DESC");
            }
        }, 120000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e("Time3", "" + now());
                msgInfo.transferSmsOfflineToOnline("ASC");
            }
        }, 180000);
    }

    /**
     * Returns false at the first permission that is not granted and true when every one is granted
     * or the list is empty. Below API 23, or with a null context or null array, it returns true
     * without checking, since runtime permissions start at API 23.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= 23 && context != null && permissions != null) {
            for (String permission : permissions) {
                // ActivityCompat.checkSelfPermission compares against PERMISSION_GRANTED, so a
                // denied or unknown permission counts as missing.
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * False for null, empty or whitespace-only text. trim() removes characters up to U+0020, so "
     * " and a tab-only string count as empty.
     */
    public static boolean isNotNull(String str) {
        if (str == null || str.trim().isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns the input unchanged when it has visible text, and a single space for null, empty or
     * blank input, so "  " becomes " ".
     */
    public static String string(String str) {
        if (isNotNull(str)) {
            return str;
        } else {
            return " ";
        }
    }

    /**
     * Puts partOne at the left and partTwo at the right of a printer line, filling the gap with
     * spaces. With maxChars 32 the width is 35, and "Total" plus "120" gives "Total", 27 spaces,
     * then "120". Null parts count as empty.
     */
    public String padLine(String partOne, String partTwo) {
        printerWordMng wordMng = printerFactory.createPaperMng(context);
        // The line width is the paper manager's maxChars plus 3, read from a manager created from
        // the context on every call.
        final int columnsPerLine = (wordMng.maxChars + 3);
        if (partOne == null)
            partOne = "";
        if (partTwo == null)
            partTwo = "";

        String concat;
        // When the two parts together are longer than the width they are joined by one space, and
        // the line is then longer than the width. An exact fit takes the padding branch with zero
        // spaces.
        if ((partOne.length() + partTwo.length()) > columnsPerLine)
            concat = partOne + " " + partTwo;
        else {
            int padding = columnsPerLine - (partOne.length() + partTwo.length());
            concat = partOne + repeat(" ", padding) + partTwo;
        }

        return concat;
    }

    /**
     * Same width rule as padLine, but both parts sit at the left and the spaces trail, so the line
     * still fills the width. With width 35, "Total" and "120" give "Total120" followed by 27
     * spaces.
     */
    public String twoColumnLeftAlign(String partOne, String partTwo) {
        printerWordMng wordMng = printerFactory.createPaperMng(context);
        final int columnsPerLine = (wordMng.maxChars + 3);
        if (partOne == null)
            partOne = "";
        if (partTwo == null)
            partTwo = "";

        String concat;
        if ((partOne.length() + partTwo.length()) > columnsPerLine)
            concat = partOne + " " + partTwo;
        else {
            int padding = columnsPerLine - (partOne.length() + partTwo.length());
            concat = partOne + partTwo + repeat(" ", padding);
        }

        return concat;
    }

    /**
     * Builds a three-part line from the same width as padLine. When the parts together exceed the
     * width, they are joined with single spaces.
     */
    public String threeColumn(String partOne, String partTwo, String partThree) {
        printerWordMng wordMng = printerFactory.createPaperMng(context);
        final int columnsPerLine = (wordMng.maxChars + 3);

        if (partOne == null)
            partOne = "";
        if (partTwo == null)
            partTwo = "";
        if (partThree == null)
            partThree = "";

        String concat;
        if ((partOne.length() + partTwo.length() + partThree.length()) > columnsPerLine)
            concat = partOne + " " + partTwo + " " + partThree;
        else {
            // Integer division sets the blank lead: with width 36 and parts of lengths 4, 5 and 3,
            // the line is 12 spaces, partTwo, then 36 - (12 + 5 + 3) = 16 spaces, then partThree,
            // 36 characters in all.
            int padding = columnsPerLine - (columnsPerLine / 3 + partTwo.length() + partThree.length());
            concat = repeat(" ", columnsPerLine / 3) + partTwo + repeat(" ", padding) + partThree;
        }

        return concat;
    }

    /**
     * Builds a string of number NUL characters and replaces each one with str, so repeat(" ", 3)
     * gives three spaces and 0 gives the empty string. A negative number throws
     * NegativeArraySizeException.
     */
    public String repeat(String str, int number) {
        return new String(new char[number]).replace("\0", str);
    }

    /**
     * Fetches the current version code and alert-day count for loginBy and stores them in the
     * version table. A null body or a failure is only logged, so the stored values stay as they
     * were.
     */
    public void VersionCode(final String loginBy) {
        final TableVersionCode tableVersionCode = new TableVersionCode(context);
        VersionCodeApi versionCodeApi = Net.createService(VersionCodeApi.class);
        Call<VersionResponse> call = versionCodeApi.get(loginBy);
        call.enqueue(new Callback<VersionResponse>() {
            @Override
            public void onResponse(Call<VersionResponse> call, Response<VersionResponse> response) {
                VersionResponse versionResponse = response.body();
                Log.e("VersionCode", String.valueOf(response.raw().request().url()));
                if (versionResponse == null) {
                    Log.e("VersonCode", "Not found.");
                } else {
                    int versionCode = versionResponse.getVersionCode();
                    int alertDay = versionResponse.getAlertDay();
                    // Both values are ints taken from the reply and stored together, keyed by
                    // loginBy.
                    tableVersionCode.addUpdate(loginBy, versionCode, alertDay);
                    Log.e("VersonCodeAlertDay", versionCode + "," + alertDay);

                }
            }

            @Override
            public void onFailure(Call<VersionResponse> call, Throwable t) {
                Log.e("VersonCode", t.toString());
            }
        });
    }

    /**
     * Asks whether to update the app. The download link depends on loginBy: "staff" gets one
     * package link and every other value gets the other. Later only closes the dialog.
     */
    public void updateAppPopup(String loginBy, String alertDayDb) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.collection_dialog,null);
        String link = "";
        if(loginBy.equals("staff"))
            link = "https://apps.vendor.example/full/app_official.apk";
        else
            link = "https://apps.vendor.example/full/app_playstore.apk";

        // link is assigned twice, so it is not effectively final. Copying it into this final local
        // lets the anonymous listener capture it.
        final String s = link;
        AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
        builder1.setMessage("Do you want to update AIMS7 App now ?");
        builder1.setCancelable(true);

        builder1.setPositiveButton(
                "Update",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        // ACTION_VIEW with CATEGORY_BROWSABLE hands the link to a browser or
                        // another app able to open links. startActivity throws
                        // ActivityNotFoundException if none is installed.
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setData(Uri.parse(s));
                        context.startActivity(intent);
                        dialog.dismiss();
                    }
                }).setNegativeButton("Later", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });

        AlertDialog alert11 = builder1.create();
        alert11.show();
    }
}
