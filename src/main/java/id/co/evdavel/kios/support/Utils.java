/*
 * Static helpers for the app's screens: dp and pixel conversion, and date text built from
 * timestamps using localized month and weekday arrays. Others render views and vector drawables to
 * bitmaps, set up TLS on the system trust store, and launch messaging and dialing intents. The
 * methods share no state; each date helper builds its own SimpleDateFormat and Calendar.
 * sendMessage relies on hasAppInstalled to decide whether a web chat link is offered beside the
 * SMS apps.
 */
package id.co.evdavel.kios.support;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import id.co.evdavel.kios.R;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class Utils {

    /**
     * Multiplies by the system display density and truncates toward zero; at density 2.75, 10 dp
     * becomes 27.5 and then 27 px. The system Resources are used, so no Context is needed.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Divides by the same density and truncates, so a round trip can lose a unit: 27 px at 2.75
     * gives 9.8, returned as 9.
     */
    public static int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Produces "weekday,day month year,HH:mm" with no spaces after the commas. Any exception, such
     * as a resource array too short for an index, is logged and turns the result into "[invalid
     * date]".
     */
    public static String printDate(@NonNull Context context, @NonNull Date date){
        String result;
        try {
            // hari must hold seven names starting with Sunday, because DAY_OF_WEEK runs from 1
            // (Sunday) to 7 and is reduced by one. bulan needs twelve names because MONTH runs 0
            // to 11.
            String[] bulan = context.getResources().getStringArray(R.array.bulan);
            String[] hari = context.getResources().getStringArray(R.array.hari);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            int day_of_week = calendar.get(Calendar.DAY_OF_WEEK);
            String str_day = hari[day_of_week-1];

            int day = calendar.get(Calendar.DAY_OF_MONTH);
            String month = bulan[calendar.get(Calendar.MONTH)];
            int years = calendar.get(Calendar.YEAR);

            int hours = calendar.get(Calendar.HOUR_OF_DAY);
            int minutes = calendar.get(Calendar.MINUTE);

            // Single digits get a leading zero, so 9 hours and 5 minutes become "09:05".
            String hourStr = hours + "";
            if (hours < 10){
                hourStr = 0 + hourStr;
            }

            String minutesStr = minutes + "";
            if (minutes < 10){
                minutesStr = 0 + minutesStr;
            }

            String time = hourStr+":"+minutesStr;
            String date_with_year = day+" "+month+" "+years;
            result = str_day+","+date_with_year+","+time;
        }catch (Exception e){
            CommonsKt.debugLog(e.getMessage());
            result = "[invalid date]";
        }
        return result;
    }

    /**
     * Same day, month name and year as printDate, but without weekday or time and without the
     * catch, so a too-short bulan array throws to the caller.
     */
    public static String printDateOnly(@NonNull Context context, @NonNull Date date){
        String result;
        String[] bulan = context.getResources().getStringArray(R.array.bulan);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String month = bulan[calendar.get(Calendar.MONTH)];
        int years = calendar.get(Calendar.YEAR);

        result = day+" "+month+" "+years;
        return result;
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" as UTC. On a ParseException the message is logged and the
     * current time is returned instead.
     */
    public static Date timestampGetDate(@NonNull String timestamp){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = new Date();
        try {
            date = dateFormat.parse(timestamp);
        } catch (ParseException e) {
            CommonsKt.debugLog(e.getMessage());
        }
        return date;
    }

    public static String timestampToDate(@NonNull Context context, @NonNull String timestamp) {
        String result;
        try {
            String[] bulan = context.getResources().getStringArray(R.array.bulan);
            String[] hari = context.getResources().getStringArray(R.array.hari);

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            // The timestamp is read as UTC, but Calendar.getInstance uses the default zone, so the
            // printed fields are local: UTC 23:30 in a zone at UTC+7 prints as 06:30 the next day.
            // An unparseable string falls back to the current time; other errors yield "[invalid
            // date]".
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = new Date();
            try {
                date = dateFormat.parse(timestamp);
            } catch (ParseException e) {
                CommonsKt.debugLog(e.getMessage());
                e.printStackTrace();
            }

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            int day_of_week = calendar.get(Calendar.DAY_OF_WEEK);
            String str_day = hari[day_of_week-1];

            int day = calendar.get(Calendar.DAY_OF_MONTH);
            String month = bulan[calendar.get(Calendar.MONTH)];
            int years = calendar.get(Calendar.YEAR);

            int hours = calendar.get(Calendar.HOUR_OF_DAY);
            int minutes = calendar.get(Calendar.MINUTE);

            String hourStr = hours + "";
            if (hours < 10){
                hourStr = 0 + hourStr;
            }

            String minutesStr = minutes + "";
            if (minutes < 10){
                minutesStr = 0 + minutesStr;
            }

            String time = hourStr+":"+minutesStr;
            String date_with_year = day+" "+month+" "+years;
            result = str_day+","+date_with_year+","+time;
        }catch (Exception e){
            CommonsKt.debugLog(e.getMessage());
            result = "[invalid date]";
        }
        return result;
    }

    /**
     * Parses a UTC timestamp, shifts it by hourAdd hours and prints "day month year, HH:mm" in the
     * local zone. Calendar carries the shift into day, month and year, so 23:30 plus 2 becomes
     * 01:30 the next day. A parse failure leaves the current time in place.
     */
    public static String timestampToDateAddHour(@NonNull Context context, @NonNull String timestamp, int hourAdd) {

        String[] bulan = context.getResources().getStringArray(R.array.bulan);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = new Date();
        try {
            date = dateFormat.parse(timestamp);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.HOUR_OF_DAY, hourAdd);

        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String month = bulan[calendar.get(Calendar.MONTH)];
        int years = calendar.get(Calendar.YEAR);

        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE);

        String hourStr = hours + "";
        if (hours < 10){
            hourStr = 0 + hourStr;
        }

        String minutesStr = minutes + "";
        if (minutes < 10){
            minutesStr = 0 + minutesStr;
        }

        String time = hourStr+":"+minutesStr;
        String date_with_year = day+" "+month+" "+years;
        return date_with_year+", "+time;
    }

    /**
     * Create a Bitmap from the given View.
     *
     * @param view The given View
     * @return The Bitmap
     */
    public static Bitmap createBitmapFromView(View view, int width, int height) {
        // With positive sizes the view is measured at exactly those sizes after CommonsKt.dptoPx
        // conversion. Otherwise it keeps its existing measured size, which must be non-zero
        // because Bitmap.createBitmap rejects zero dimensions.
        if (width > 0 && height > 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(CommonsKt.dptoPx(view.getContext(), width),
                            View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(CommonsKt.dptoPx(view.getContext(), height),
                            View.MeasureSpec.EXACTLY));
        }

        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable background = view.getBackground();
        Drawable background1 = view.getBackground();
        // A view without a background is drawn over white instead of transparent pixels.
        if (background1 != null) {
            background1.draw(canvas);
        }
        else{
            canvas.drawColor(Color.WHITE);
        }

        if (background != null) {
            background.draw(canvas);
        }

        view.draw(canvas);
        return bitmap;
    }

    /**
     * Passing a null KeyStore makes the factory use the system's installed CA certificates. The
     * single X509TrustManager is returned, and an IllegalStateException is thrown when the factory
     * yields more than one manager or one of another type.
     */
    public static X509TrustManager getX50Trust() throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
                TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init((KeyStore) null);
        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
        if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
            throw new IllegalStateException("Unexpected default trust managers:"
                    + Arrays.toString(trustManagers));
        }
        return (X509TrustManager) trustManagers[0];
    }

    /**
     * The TLS context trusts only the given manager, has no client key managers and uses the
     * default random source.
     */
    public static SSLSocketFactory getSSL(TrustManager manager) throws NoSuchAlgorithmException, KeyManagementException {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, new TrustManager[] { manager }, null);
        return sslContext.getSocketFactory();
    }

    /**
     * @param dateStart date awal
     * @param dateStop date akhir
     * @return hari-jam-menit
     */
    public static String printTineDifference(@NonNull Date dateStart, @NonNull Date dateStop) {
        //milliseconds
        long different = dateStop.getTime() - dateStart.getTime();

        // The difference is split into whole days, then hours and minutes of the remainder, and
        // only the largest non-zero unit is reported. Example: 90 minutes is 5,400,000 ms, giving
        // 0 days and 1 hour, so "1 jam lagi" is returned.
        long day = different / (1000 * 60 * 60 * 24);
        long hoursInMilli = different % (1000 * 60 * 60 * 24);
        long hour = hoursInMilli / (1000 * 60 * 60);
        long minutesInMilli = hoursInMilli % (1000 * 60 * 60);
        long minute = minutesInMilli / (1000 * 60);
        long secondsInMilli = minutesInMilli % (1000 * 60);
        long second = secondsInMilli / 1000;

        // Anything under one minute yields "Kadaluarsa", as does dateStop at or before dateStart,
        // since every part of a negative difference is zero or less.
        if (day > 0){
            return String.format(Locale.getDefault(),"%d hari lagi", day);
        }else {
            if (hour > 0){
                return String.format(Locale.getDefault(),"%d jam lagi", hour);
            }else {
                if (minute > 0){
                    return String.format(Locale.getDefault(),"%d menit lagi", minute);
                }else {
                    return "Kadaluarsa";
                }
            }
        }
    }

    // Convert a vector to bitmap
    public static BitmapDescriptor getBitmapFromVector(@NonNull Context context, @DrawableRes int vectorResId) {
        Drawable vectorDrawable = ResourcesCompat.getDrawable(context.getResources(), vectorResId, null);

        // Falls back to the default marker when the drawable can't be loaded.
        if (vectorDrawable == null) {
            return BitmapDescriptorFactory.defaultMarker();
        }

        // The bitmap takes the drawable's intrinsic pixel size, and setBounds makes the drawable
        // fill exactly that area when drawn.
        int intrinsicWidth = vectorDrawable.getIntrinsicWidth();
        int intrinsicHeight = vectorDrawable.getIntrinsicHeight();

        vectorDrawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);

        // below line is use to create a bitmap for our
        // drawable which we have added.
        Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);

        // below line is use to add bitmap in our canvas.
        Canvas canvas = new Canvas(bitmap);

        // below line is use to draw our
        // vector drawable in canvas.
        vectorDrawable.draw(canvas);

        // after generating our bitmap we are returning our bitmap.
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * NameNotFoundException means the package is not visible to this app, so false is returned.
     */
    public static boolean hasAppInstalled(@NonNull Context context, @NonNull String packageName){
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException ignored) {
            return false;
        }
    }

    public static void sendMessage(@NonNull Context context,@NonNull String phone){
        boolean isWaExist = hasAppInstalled(context,"com.whatsapp");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Intent intentWA = new Intent(Intent.ACTION_VIEW);

        // FLAG_ACTIVITY_NEW_TASK lets these intents start from a non-Activity Context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentWA.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.setData(Uri.fromParts("sms", phone, null));
        // The phone string is appended directly after the fixed prefix with no normalization.
        intentWA.setData(Uri.parse("https://api.whatsapp.com/send?phone=62"+ phone));

        // Create Intent
        final List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(intent, 0);
        List<Intent> intentList = new ArrayList<>();
        // Each SMS handler except one package excluded by name gets its own explicit intent, so
        // the chooser lists those apps directly.
        for (ResolveInfo resolveInfo : resInfo) {
            final String packageName = resolveInfo.activityInfo.packageName;
            if (!"com.google.android.talk".equals(packageName)) {
                Intent intentToBeAdded = new Intent(Intent.ACTION_VIEW);
                intentToBeAdded.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentToBeAdded.setData(Uri.fromParts("sms", phone, null));
                intentToBeAdded.setPackage(packageName);
                intentList.add(intentToBeAdded);
            }
        }

        // Create Chooser & show
        if (isWaExist){
            if (intentList.size() > 0) {
                // The first SMS intent becomes the chooser's main target and is removed from the
                // list so it isn't offered twice. The remaining SMS intents and the web link go
                // into EXTRA_INITIAL_INTENTS.
                Intent chooserIntent = Intent.createChooser(intentList.remove(0), "Kirim pesan melalui");
                intentList.add(intentWA);
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[]{}));
                chooserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(chooserIntent);
            }else{
                // With no SMS handler found, the web link opens directly.
                context.startActivity(intentWA);
            }
        }else{
            // Without the web option the chooser is built from the SMS intents alone, and
            // remove(0) requires intentList to be non-empty here.
            Intent chooserIntent = Intent.createChooser(intentList.remove(0), "Kirim pesan melalui");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[]{}));
            chooserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooserIntent);
        }
    }

    public static void call(@NonNull Context context, @NonNull String phone){
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed; when no activity resolves the intent, nothing happens.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("tel:" + phone));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
