/*
 * Builds an A5 PDF report of student test marks from data handed to the fragment, shows it in an
 * embedded viewer and lets the user share it. The secondary constructor stores the marks list and
 * header texts, and onCreateView binds the views, wires the share button, forms the file name and
 * calls createPdf. createPdf empties the report directory, writes a header table and then one
 * small table per student using getLabelCell, and finishes by calling showpdf, which loads the
 * same file from that directory. createPdf rewrites filename, so showpdf and ShareFile must run
 * after it to find the file that was actually written.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.ContextWrapper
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
import com.zenvino.mysecondmyinstitute.ui.AssistantStudentMarksData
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

/**
 * Report fields are filled only through the secondary constructor; when the system recreates the
 * fragment through the no-argument constructor, every field keeps its empty default.
 */
class AssistantTestMarkPDF(): Fragment() {
    lateinit var pdfview: PDFView
    lateinit var pd: ProgressBar

    companion object {

    }

    /**
     * Each entry becomes one row of the marks table, in list order.
     */
    var pdfdata : ArrayList<AssistantStudentMarksData> = ArrayList()
    var pdfdate : String = ""
    var pdfstd : String = ""
    var pdfcls : String = ""
    var pdfmed : String = ""
    var pdfsub : String = ""
    var pdfremark : String = ""
    /**
     * Total marks text, printed in the header table.
     */
    var pdftm : String = ""

    /**
     * Set in onCreateView, then rewritten by createPdf; showpdf and ShareFile read the rewritten
     * value.
     */
    var filename = ""

    /**
     * Copies each argument into its matching field so that onCreateView and createPdf can read
     * them later.
     */
    constructor( data : ArrayList<AssistantStudentMarksData>, date : String, med : String, std : String, cls : String, sub : String, remark : String, tm: String): this() {
        pdfdata = data
        pdfdate = date
        pdfstd = std
        pdfmed = med
        pdfcls = cls
        pdfsub = sub
        pdfremark = remark
        pdftm = tm
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val mview = inflater.inflate(R.layout.pdf_viewer, container, false)

        pd = mview.findViewById(R.id.pdbar)
        pdfview = mview.findViewById(R.id.mypdfviewer)

        val fabsharebh = mview.findViewById<FloatingActionButton>(R.id.fabsharepdf)
        fabsharebh.setOnClickListener {
            ShareFile()
        }

        // For example, std "10", cls "A", sub "Math" and date "x/y" give "ML_10_A_Math_x/y.pdf",
        // which createPdf turns into "ML_10_A_Math_x_y.pdf".
        filename = "ML_" + pdfstd + "_" + pdfcls + "_" + pdfsub + "_" + pdfdate + ".pdf"
        // Runs before the view is returned, so pd and pdfview must already be bound above because
        // createPdf and showpdf both use them.
        this.createPdf()


        return mview
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    fun createPdf() {
        // The bar is hidden again when showpdf finishes loading or when the writer cannot be
        // created.
        pd.visibility = ProgressBar.VISIBLE
        // A5 page with 7pt margins on every side.
        val document = Document(PageSize.A5, 7f, 7f, 7f, 7f)
        try {
            // Deletes every earlier report first, so only the file about to be written remains in
            // the directory.
            cleanupDirectory()

            val path = File(Environment.getExternalStorageDirectory(), AppFunctions.reportDirectory)
            try {
                // mkdir creates only this last level, directly under the external storage root.
                if (!path.exists()) {
                    path.mkdir()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // A slash in any field would otherwise act as a path separator and point into a
            // subdirectory that does not exist.
            filename = filename.replace("/", "_")
            val filedir = File(path, filename)

            try {
                // The writer must be attached to the document before document.open(); if this
                // fails, the method shows a toast, hides the bar and stops.
                val fos = FileOutputStream(filedir)
                val writer = PdfWriter.getInstance(document, fos)
            }catch ( e : java.lang.Exception) {
                e.printStackTrace()
                pd.visibility = ProgressBar.GONE
                Toast.makeText(context!!, "Can Not Create Pdf", Toast.LENGTH_LONG).show()
                return
            }

            document.open()
            val helvetica12 = Font(Font.FontFamily.TIMES_ROMAN, 12f)
            // Relative widths 33/34/33 give three nearly equal columns across the full page width.
            val columnwidthy = floatArrayOf(33f, 34f, 33f)
            val mytable = PdfPTable(columnwidthy)
            mytable.widthPercentage = 100f

            val lstd = "Standard : " + pdfstd
            val lclass = "Class : " + pdfcls
            val ldate = "Date : " + pdfdate

            // A colspan of 3 makes the title fill a whole row; a rowspan of 0 leaves the default.
            mytable.addCell(getLabelCell("TEST REPORT", helvetica12, 0 , 3, Element.ALIGN_CENTER, 0))
            mytable.addCell(getLabelCell("Student Test Mark Details", helvetica12, 0 , 3, Element.ALIGN_CENTER, 0))
            // This empty full-width cell acts as a spacer row.
            mytable.addCell(getLabelCell("", helvetica12, 0 , 3, Element.ALIGN_CENTER, 0))

            // A row of three cells: standard on the left, a blank middle and the date on the
            // right.
            mytable.addCell(getLabelCell(lstd, helvetica12, 0 , 0, Element.ALIGN_LEFT, 0))
            mytable.addCell(getLabelCell("", helvetica12, 0 , 0, Element.ALIGN_CENTER, 0))
            mytable.addCell(getLabelCell(ldate, helvetica12, 0 , 0, Element.ALIGN_RIGHT, 0))

            mytable.addCell(getLabelCell("Medium : " + pdfmed, helvetica12, 0 , 0, Element.ALIGN_LEFT, 0))
            mytable.addCell(getLabelCell("", helvetica12, 0 , 0, Element.ALIGN_LEFT, 0))
            mytable.addCell(getLabelCell("Total Marks : " + pdftm, helvetica12, 0 , 0, Element.ALIGN_LEFT, 0))

            // Subject and remark each span all three columns.
            mytable.addCell(getLabelCell("Subject : " + pdfsub, helvetica12, 2 , 3, Element.ALIGN_LEFT, 0))
            mytable.addCell(getLabelCell("Remark : " + pdfremark, helvetica12, 2 , 3, Element.ALIGN_LEFT, 0))

            document.add(mytable)

            // The widths 15/70/15 are shared by the header and every student table, so their
            // columns line up.
            val columnwidth = floatArrayOf(15f, 70f, 15f)
            val mytable1 = PdfPTable(columnwidth)
            mytable1.widthPercentage = 100f



            val mrollno = getLabelCell("Roll No", helvetica12, 0, 0, Element.ALIGN_LEFT, 0)
            val mstudname = getLabelCell("Student Name", helvetica12, 0 , 0, Element.ALIGN_CENTER, 0)
            val mtmarks = getLabelCell("T.Mark", helvetica12, 0 , 0, Element.ALIGN_CENTER, 0)
            val mobtmrk = getLabelCell("OBT.Mark", helvetica12, 0 , 0, Element.ALIGN_CENTER, 0)
            val mremark = getLabelCell("Remark", helvetica12, 0 , 0, Element.ALIGN_CENTER, 0)

            mrollno.border = Rectangle.TOP or Rectangle.LEFT or Rectangle.BOTTOM
            mstudname.border = Rectangle.TOP or Rectangle.LEFT or Rectangle.BOTTOM
            mtmarks.border = Rectangle.TOP or Rectangle.LEFT or Rectangle.BOTTOM
            mremark.border = Rectangle.TOP or Rectangle.LEFT or Rectangle.BOTTOM
            // Only the marks heading carries a right border, which closes the header box on the
            // right.
            mobtmrk.border = Rectangle.RIGHT or Rectangle.BOTTOM or Rectangle.TOP or Rectangle.LEFT

            // Three heading cells fill the three columns: roll number, name and marks.
            mytable1.addCell(mrollno)
            mytable1.addCell(mstudname)
            mytable1.addCell(mobtmrk)
            document.add(mytable1)

            var j = 0
            // Each student goes into its own one-row table, added straight to the document; j
            // counts in step with the loop and indexes the same entry.
            for (i in pdfdata) {
                val data = pdfdata[j]
                val mytabledet = PdfPTable(columnwidth)
                mytabledet.widthPercentage = 100f

                val mdrollno = getLabelCell(" " + data.rollNo, helvetica12, 0, 0, Element.ALIGN_LEFT, 0)
                val mdstudname = getLabelCell("   " + data.studentName, helvetica12, 0, 0, Element.ALIGN_LEFT, 0)
                // Absent students show the word "Absent" in place of a mark.
                val mdbottmarks = if (data.isAbsent) {
                    getLabelCell("Absent", helvetica12, 0, 0, Element.ALIGN_RIGHT, 0)
                }else {
                    getLabelCell("" + data.marks, helvetica12, 0, 0, Element.ALIGN_RIGHT, 0)
                }
                val cellbottoms = getLabelCell("   " + pdftm, helvetica12, 0, 0, Element.ALIGN_LEFT, 0)
                val cellaboves = getLabelCell("remark", helvetica12, 0, 0, Element.ALIGN_RIGHT, 0)

                // A left border on the roll cell, a right border on the mark cell and bottom
                // borders on all three cells outline each row, with no inner vertical lines.
                mdrollno.border = Rectangle.LEFT or Rectangle.BOTTOM
                mdstudname.border = Rectangle.BOTTOM
                cellaboves.border = Rectangle.BOTTOM
                cellbottoms.border = Rectangle.BOTTOM
                mdbottmarks.border = Rectangle.RIGHT or Rectangle.BOTTOM

                mytabledet.addCell(mdrollno)
                mytabledet.addCell(mdstudname)
                mytabledet.addCell(mdbottmarks)
                document.add(mytabledet)
                j += 1
            }

            // Closing the document flushes and finishes the file, which must happen before showpdf
            // reads it from disk.
            document.close()

            showpdf()
        }catch (er: Throwable) {
            document.close()
        }
    }

    private fun getLabelCell(
            labtext: String, f: Font, rowspan: Int, colspan: Int,
            valigment: Int, noborder: Int, isBold: Boolean,
            isUnderLined: Boolean, isTB: Boolean, isLB: Boolean, isBB: Boolean, isRB: Boolean): PdfPCell {

        val pdfPCellLabelCell = PdfPCell()
        if (isBold) {
            f.style = Font.FontStyle.BOLD.ordinal
        }
        if (isUnderLined) {
            f.style = f.style or Font.FontStyle.BOLD.ordinal
        }
        pdfPCellLabelCell.phrase = Phrase(labtext, f)
        pdfPCellLabelCell.border = Rectangle.NO_BORDER
        if (isTB) {
            pdfPCellLabelCell.border = Rectangle.TOP
        }
        if (isLB) {
            pdfPCellLabelCell.border = pdfPCellLabelCell.border or Rectangle.LEFT
        }
        if (isBB) {
            pdfPCellLabelCell.border = pdfPCellLabelCell.border or Rectangle.BOTTOM
        }
        if (isRB) {
            pdfPCellLabelCell.border = pdfPCellLabelCell.border or Rectangle.RIGHT
        }
        pdfPCellLabelCell.horizontalAlignment = valigment
        pdfPCellLabelCell.verticalAlignment = Element.ALIGN_MIDDLE
        if (colspan > 0) {
            pdfPCellLabelCell.colspan = colspan
        }
        if (rowspan > 0) {
            pdfPCellLabelCell.rowspan = rowspan
        }
        pdfPCellLabelCell.setPadding(3.0f)
        return pdfPCellLabelCell
    }


    /**
     * Opens the file again by its current name, and only when the report directory exists.
     */
    fun showpdf() {
        try {
            val path = File(Environment.getExternalStorageDirectory(), AppFunctions.reportDirectory)
            if (path.exists()) {
                val mypdffile = File(path, filename)
                // Pages scroll vertically and snap to the screen edges, one page per fling.
                pdfview.fromFile(mypdffile)
                        .enableSwipe(true) // allows to block changing pages using swipe
                        .swipeHorizontal(false)
                        .enableDoubletap(true)
                        .defaultPage(0)
                        .enableAnnotationRendering(false) // render annotations (such as comments, colors or forms)
                        .password(null)
                        .scrollHandle(null)
                        .enableAntialiasing(true)
                        .spacing(0)
                        .autoSpacing(false) // add dynamic spacing to fit each page on its own on the screen
                        .pageSnap(true) // snap pages to screen boundaries
                        .pageFling(false) // make a fling change only a single page like ViewPager
                        .nightMode(false)
                        .load()

                // The bar is hidden once the load call returns.
                pd.visibility = ProgressBar.GONE

            }
        }catch (e: kotlin.Error) {
            Toast.makeText(context!!, "Can Not Find Pdf", Toast.LENGTH_LONG).show()
        }
    }


    /**
     * The overload createPdf uses, which starts every cell with no border so callers can add
     * borders afterwards.
     */
    private fun getLabelCell(labtext: String, f: Font, rowspan: Int, colspan: Int,
                             valigment: Int, noborder: Int): PdfPCell {
        val pdfPCellLabelCell = PdfPCell()
        pdfPCellLabelCell.phrase = Phrase(labtext, f)
        pdfPCellLabelCell.border = Rectangle.NO_BORDER
        pdfPCellLabelCell.horizontalAlignment = valigment
        pdfPCellLabelCell.verticalAlignment = Element.ALIGN_MIDDLE
        // Span values are applied only when greater than 0, so passing 0 keeps a span of 1.
        if (colspan > 0) {
            pdfPCellLabelCell.colspan = colspan
        }
        if (rowspan > 0) {
            pdfPCellLabelCell.rowspan = rowspan
        }
        // Pads every side of the cell by 3pt.
        pdfPCellLabelCell.setPadding(3.0f)
        return pdfPCellLabelCell
    }

    private fun getLabelCell(labtext: String, f: Font, rowspan: Int, colspan: Int): PdfPCell {
        val pdfPCellLabelCell = PdfPCell()
        pdfPCellLabelCell.phrase = Phrase(labtext, f)
        pdfPCellLabelCell.verticalAlignment = Element.ALIGN_MIDDLE
        if (colspan > 0) {
            pdfPCellLabelCell.colspan = colspan
        }
        if (rowspan > 0) {
            pdfPCellLabelCell.rowspan = rowspan
        }
        pdfPCellLabelCell.setPadding(3.0f)
        return pdfPCellLabelCell
    }


    /**
     * Shares the report through an ACTION_SEND intent that carries a content URI with the PDF MIME
     * type; the read flag lets the receiving app open the file. Only the directory's existence is
     * checked before the URI is built.
     */
    fun ShareFile() {
        val path = File(Environment.getExternalStorageDirectory(), AppFunctions.reportDirectory)
        if (path.exists()) {
            val mypdffile = File(path, filename)
            // The authority must match a FileProvider declared by the app, otherwise getUriForFile
            // throws IllegalArgumentException.
            val pdfPath = FileProvider.getUriForFile(context!!,  "${context!!.packageName.toString()}" + ".my.package.name.provider", mypdffile)
            val share = Intent()
            share.action = Intent.ACTION_SEND
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            ContextWrapper(context!!).grantUriPermission(context!!.packageName, pdfPath, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            share.setDataAndType(pdfPath, "application/pdf")
            share.putExtra(Intent.EXTRA_STREAM, pdfPath)
            startActivity(share)
        }else {
            Toast.makeText(context!!, "File Not Found", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Deletes each entry in the report directory and skips the work when the directory is missing.
     * File.delete returns false and leaves a subdirectory in place if it is not empty.
     */
    fun cleanupDirectory() {
        val path = File(Environment.getExternalStorageDirectory(), AppFunctions.reportDirectory)
        try {
            if (path.isDirectory) {
                for (child in path.list()) {
                    val newpath = File(path, child)
                    newpath.delete()
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


}
