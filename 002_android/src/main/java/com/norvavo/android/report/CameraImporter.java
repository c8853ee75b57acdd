/*
 * Brings a camera photo into the report: the constructor picks a fresh screenshot file and
 * registers a ReportItem with its path at once, and run copies the photo into that file and
 * broadcasts the path.
 */
package com.norvavo.android.report;

import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.messages.Report;
import com.norvavo.android.util.Files;

import java.io.File;

public class CameraImporter implements Runnable {
    private File photoFile;
    private File screenshotPath;
    public CameraImporter(File file) {
        photoFile = file;
        screenshotPath = ScreenshotHelper.getScreenshotFile();
        Report.ReportItem reportItem = new Report.ReportItem();
        reportItem.screenshotPath = screenshotPath.getAbsolutePath();

        Report report = DaggerInjector.get().getReport();
        report.addReportItem(reportItem);
    }

    public void run(){
        // The ReportItem already exists from the constructor, so a false result only skips the
        // broadcast.
        boolean ret = Files.copyAndTrim(photoFile, screenshotPath);
        if(ret){
            Report report = DaggerInjector.get().getReport();
            report.broadcast(screenshotPath.getAbsolutePath());
        }
    }
}
