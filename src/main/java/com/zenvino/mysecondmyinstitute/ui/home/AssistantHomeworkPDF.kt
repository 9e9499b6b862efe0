/*
 * Builds an A5 PDF showing each student's homework status, writes it to a report directory on
 * external storage, shows it in an embedded PDF viewer and lets the user share it. Data comes in
 * through the seven-argument constructor and is kept in fields. onCreateView binds the views,
 * derives the file name and calls createPdf. createPdf empties the directory and writes a header
 * table, a column-heading table and one table per student, then calls showpdf. The share button
 * reopens the same file by name through a FileProvider URI, so filename must be set before either
 * step runs.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import com.zenvino.mysecondmyinstitute.AppFunctions
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.StudentList
import com.github.barteksc.pdfviewer.PDFView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.itextpdf.text.Document
import com.itextpdf.text.Element
import com.itextpdf.text.Font
import com.itextpdf.text.PageSize
import com.itextpdf.text.Phrase
import com.itextpdf.text.Rectangle
import com.itextpdf.text.pdf.PdfPCell
import com.itextpdf.text.pdf.PdfPTable
import com.itextpdf.text.pdf.PdfWriter

import java.io.File
import java.io.FileOutputStream

class AssistantHomeworkPDF : Fragment {

    /**
     * Each entry becomes one row in the PDF; an empty list gives only the header and the column
     * headings.
     */
    var pdfdata: ArrayList<StudentList> = arrayListOf()
    var pdfdate: String = ""
    var pdfstd: String = ""
    var pdfcls: String = ""
    /**
     * Made visible when createPdf starts and hidden only by showpdf after the viewer loads, so it
     * stays visible if generation fails.
     */
    lateinit var pd: ProgressBar
    var pdfmed: String = ""
    var pdfsub: String = ""
    var filename: String = ""
    var pdfremark: String = ""
    lateinit var pdfview: PDFView

    /**
     * Only copies the arguments into the fields that onCreateView and createPdf read later;
     * nothing is generated here.
     */
    constructor(
        data: ArrayList<StudentList>,
        date: String,
        med: String,
        std: String,
        cls: String,
        sub: String,
        remark: String,
    ) : super() {

        pdfdata = data
        pdfdate = date
        pdfstd = std
        pdfmed = med
        pdfcls = cls
        pdfsub = sub
        pdfremark = remark

    }

    /**
     * Leaves every field at its default, so the file is named from empty strings ("HW_____.pdf")
     * and the table has no student rows.
     */
    constructor()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.pdf_viewer, container, false)

        pd = view.findViewById(R.id.pdbar)
        pdfview = view.findViewById<PDFView>(R.id.mypdfviewer)

        val fab = view.findViewById<FloatingActionButton>(R.id.fabsharepdf)

        fab.setOnClickListener {
            ShareFile()
        }
        // Example: std "10", cls "A", sub "Maths" and date "x/y" give "HW_10_A_Maths_x/y.pdf",
        // which the next line turns into "HW_10_A_Maths_x-y.pdf".
        filename = "HW_" + pdfstd + "_" + pdfcls + "_" + pdfsub + "_" + pdfdate + ".pdf"
        // A '/' left in the name would act as a directory separator in the path that createPdf
        // builds.
        filename = filename.replace("/", "-")
        // Runs synchronously before the view is returned, so pd and pdfview must already be
        // assigned, because createPdf and showpdf both use them.
        createPdf()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    fun createPdf() {
        pd.visibility = View.VISIBLE
        // A5 page with a 7-point margin on every side.
        val document = Document(PageSize.A5, 7f, 7f, 7f, 7f)
        try {
            // Deletes every file already in the report directory, so only the newest PDF remains
            // there.
            cleanupDirectory()

            val dir_path =
                File(Environment.getExternalStorageDirectory(), AppFunctions.reportDirectory)
            try {
                if (!dir_path.exists()) {
                    // Creates only the last path component and ignores the boolean result; a
                    // failure shows up as an exception from FileOutputStream, caught by the outer
                    // catch.
                    dir_path.mkdir()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Binds the document to the output file; document.open must follow before anything is
            // added.
            PdfWriter.getInstance(
                document,
                FileOutputStream(dir_path.absoluteFile.toString() + "/" + filename)
            )
            document.open()
            val f = Font(Font.FontFamily.TIMES_ROMAN, 12f)

            // Three columns with relative widths 33:34:33, spread across the full page width.
            val colwid = floatArrayOf(33f, 34f, 33f)
            val table = PdfPTable(colwid)
            table.widthPercentage = 100f
            val std = "Standard : " + pdfstd + " Class : " + pdfcls
            val dt = "Date : " + pdfdate
            // A colspan of 3 makes the title fill a whole row, and the empty cell after it gives a
            // blank spacer row.
            table.addCell(getLabelCell("Student Homework Details", f, 0, 3, Element.ALIGN_CENTER, 0))
            table.addCell(getLabelCell("", f, 0, 3, Element.ALIGN_CENTER, 0))
            // These three single cells share one row: standard and class on the left, an empty
            // middle, the date on the right.
            table.addCell(getLabelCell(std, f, 0, 0, Element.ALIGN_LEFT, 0))
            table.addCell(getLabelCell("", f, 0, 0, Element.ALIGN_CENTER, 0))
            table.addCell(getLabelCell(dt, f, 0, 0, Element.ALIGN_RIGHT, 0))
            table.addCell(getLabelCell("Medium : " + pdfmed, f, 0, 3, Element.ALIGN_LEFT, 0))
            table.addCell(getLabelCell("Subject : " + pdfsub, f, 2, 3, Element.ALIGN_LEFT, 0))
            table.addCell(getLabelCell("Remark : " + pdfremark, f, 2, 3, Element.ALIGN_LEFT, 0))

            document.add(table)

            // Every student table reuses these four widths (15:45:22:13), so the columns line up
            // across the separately added tables.
            val colwid2 = floatArrayOf(15f, 45f, 22f, 13f)
            val table2 = PdfPTable(colwid2)
            table2.widthPercentage = 100f
            var mworks = getLabelCell("Roll No", f, 0, 0, Element.ALIGN_CENTER, 0)
            val mworks2 = getLabelCell("Student Name", f, 0, 0, Element.ALIGN_CENTER, 0)
            val mworks3 = getLabelCell("Status", f, 0, 0, Element.ALIGN_CENTER, 0)
            val mworks4 = getLabelCell("Remark", f, 0, 0, Element.ALIGN_CENTER, 0)
            // iText border bits are TOP=1, BOTTOM=2, LEFT=4 and RIGHT=8, so 7 draws top, bottom
            // and left. Rows below use Rectangle.BOTTOM, a bottom rule only.
            mworks.setBorder(7)
            mworks2.setBorder(7)
            mworks3.setBorder(7)
            mworks4.setBorder(7)

            table2.addCell(mworks)
            table2.addCell(mworks2)
            table2.addCell(mworks3)
            table2.addCell(mworks4)

            document.add(table2)


            // Each student gets a separate PdfPTable rather than a row in table2; the indexed
            // lookup shadows the destructured value but yields the same element.
            for ((i, studata) in pdfdata.withIndex()) {
                val studata = pdfdata[i]

                var table3 = PdfPTable(colwid2)
                table3.widthPercentage = 100f

                mworks = getLabelCell(" " + studata.rollNo, f, 0, 0, Element.ALIGN_LEFT, 0)
                mworks.setBorder(Rectangle.BOTTOM)
                val mworks2 = getLabelCell("   " + studata.studentName, f, 0, 0, Element.ALIGN_LEFT, 0)
                mworks2.setBorder(Rectangle.BOTTOM)

                table3.addCell(mworks)
                table3.addCell(mworks2)

                // A status of true prints "Complete"; false prints "Incomplete".
                val markent = if (studata.status) {
                    getLabelCell("Complete", f, 0, 0, Element.ALIGN_CENTER, 0)
                } else {
                    getLabelCell("Incomplete", f, 0, 0, Element.ALIGN_CENTER, 0)
                }
                markent.setBorder(Rectangle.BOTTOM)
                table3.addCell(markent)

                // The header names this column "Remark"; a single space gives an empty cell that
                // still shows its bottom rule.
                var approvalsign = getLabelCell(" ", f, 0, 0, Element.ALIGN_CENTER, 0)
                approvalsign.setBorder(Rectangle.BOTTOM)
                table3.addCell(approvalsign)

                document.add(table3)

            }

            // Closing finishes writing the file, so showpdf must come afterwards for the viewer to
            // read a complete PDF.
            document.close()
            showpdf()

        } catch (e: Throwable) {
            // Any failure, including I/O and iText errors, ends here with no message and no
            // viewer, and the progress bar stays visible.
            document.close()
        }
    }

    fun showpdf() {
        try {
            val dir = File(
                Environment.getExternalStorageDirectory(),
                AppFunctions.reportDirectory
            )
            // If the directory is missing, nothing loads and the progress bar stays visible.
            if (dir.exists()) {
                val file = File(dir, filename)

                // Vertical scrolling starting at page 0, with each page snapping into place.
                pdfview.fromFile(file)
                    .enableSwipe(true)
                    .swipeHorizontal(false)
                    .enableDoubletap(true)
                    .defaultPage(0)
                    .enableAnnotationRendering(false)
                    .password(null)
                    .scrollHandle(null)
                    .enableAntialiasing(true) // improve rendering a little bit on low-res screens
                    .spacing(0)
                    .autoSpacing(false)
                    .pageSnap(true)
                    .pageFling(false)
                    .nightMode(false)
                    .load()

                pd.visibility = View.GONE
            }


        } catch (error: Error) {
            // Only Error subclasses reach this handler; an Exception thrown by the viewer passes
            // up to createPdf's catch.
            Toast.makeText(this.context!!, "Can Not Find Pdf", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Returns a borderless, vertically centred cell with 3-point padding; a span of 0 or less
     * keeps iText's default span of 1, and callers that need lines call setBorder afterwards.
     */
    private fun getLabelCell(
        labtext: String,
        f: Font,
        rowspan: Int,
        colspan: Int,
        valigment: Int,
        noborder: Int
    ): PdfPCell {

        val cell = PdfPCell()
        cell.phrase = Phrase(labtext, f)

        cell.border = Rectangle.NO_BORDER

        cell.horizontalAlignment = valigment
        cell.verticalAlignment = Element.ALIGN_MIDDLE
        if (colspan > 0) {
            cell.colspan = colspan
        }
        if (rowspan > 0) {
            cell.rowspan = rowspan
        }
        cell.setPadding(3f)
        return cell
    }

    /**
     * Same as the six-argument version, but keeps iText's default border and horizontal alignment.
     */
    private fun getLabelCell(labtext: String, f: Font, rowspan: Int, colspan: Int): PdfPCell {

        val cell = PdfPCell()
        cell.phrase = Phrase(labtext, f)
        cell.verticalAlignment = Element.ALIGN_MIDDLE
        if (colspan > 0) {
            cell.colspan = colspan
        }
        if (rowspan > 0) {
            cell.rowspan = rowspan
        }
        cell.setPadding(3f)
        return cell
    }

    /**
     * Shares the generated PDF through a content URI; the authority built from the package name
     * must match a FileProvider declared in the manifest.
     */
    fun ShareFile() {
        val dir = File(
            Environment.getExternalStorageDirectory(),
            AppFunctions.reportDirectory
        )
        if (dir.exists()) {
            val downloadedFile = File(dir.absolutePath + "/" + filename)
            // If the directory exists but the file does not, nothing happens and no message is
            // shown; the toast appears only when the directory is missing.
            if (downloadedFile.exists()) {
                val myuri = FileProvider.getUriForFile(
                    this.context!!,
                    this.activity!!.packageName + ".my.package.name.provider",
                    downloadedFile
                )
                val share = Intent()
                share.action = Intent.ACTION_SEND
                // The read grant lets the receiving app open the content URI.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                this.activity!!.grantUriPermission(
                    this.activity!!.packageName,
                    myuri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                );

                share.setDataAndType(myuri, "application/pdf")
                share.putExtra(Intent.EXTRA_STREAM, myuri);
                // Started without a chooser; Android throws ActivityNotFoundException if no app
                // handles ACTION_SEND for this type.
                startActivity(share)
            }


        } else {
            Toast.makeText(this.context!!, "File Not Found", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Removes every entry in the report directory, including earlier reports; delete fails quietly
     * on a non-empty subdirectory.
     */
    fun cleanupDirectory() {
        try {
            val dir =
                File(Environment.getExternalStorageDirectory(), AppFunctions.reportDirectory)
            if (dir.isDirectory) {
                val children = dir.list()
                // list() returns null on an I/O error, and the resulting NullPointerException is
                // caught and printed below.
                for (i in children!!.indices) {
                    val fi = File(dir, children[i])
                    fi.delete()

                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object
}
