/*
 * Builds an attendance report PDF that lists only the absent students for one standard, class,
 * medium and date, writes it into a report folder on external storage, shows it in an embedded
 * viewer and lets the user share it. onCreateView derives the file name from the constructor
 * values and immediately calls createPdf. createPdf clears the report folder, lays out a
 * three-column iText table and, once the document is closed, hands off to showpdf to load that
 * same file. showpdf and ShareFile rebuild the folder path on their own and depend on filename
 * having been set in onCreateView first.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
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
import java.util.ArrayList

class AssistantPDF : Fragment {


    lateinit var pdfview: PDFView
    /**
     * Rows for the report; an element whose status is false is treated as absent and printed, all
     * others are skipped.
     */
    var pdfdata:ArrayList<StudentList> = ArrayList()
    var pdfdate=""
    var pdfstd=""
    var pdfcls=""
    var pdfmed=""
    var filename=""


    lateinit var pd:ProgressBar

    /**
     * The no-argument constructor leaves every report field at its default, so a fragment built
     * this way renders only the header rows with empty labels.
     */
    constructor() : super()
    constructor(
        data:ArrayList<StudentList>,
        date:String,
        med:String,
        std:String,
        cls:String
    ):this() {
        pdfdata=data
        pdfdate=date
        pdfstd=std
        pdfmed=med
        pdfcls=cls
    }



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        var view = inflater.inflate(R.layout.pdf_viewer, container, false)
        pd = view.findViewById(R.id.pdbar);
        pdfview = view.findViewById(R.id.mypdfviewer);

        var fabbtn=view.findViewById<FloatingActionButton>(R.id.fabsharepdf);

        fabbtn.setOnClickListener {
            ShareFile()
        }
        // Dots and spaces become underscores in std and cls, and only slashes are replaced in the
        // date, with no separator between the parts. For example, std "Std 5", cls "A.1" and date
        // "1/2/3" give "Std_5A_11_2_3.pdf".
        filename=pdfstd.replace(".","_").replace(" ","_")+pdfcls.replace(".","_").replace(" ","_")+pdfdate.replace("/","_")+".pdf"
        // Runs synchronously before the view is returned; pd and pdfview are assigned above
        // because createPdf and showpdf both touch these lateinit fields.
        createPdf()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }


    fun createPdf()
    {
        // The bar is hidden again either by showpdf after loading or by the catch block below.
        pd.visibility= View.VISIBLE
        val document = Document(PageSize.A4, 7.0f, 7.0f, 7.0f, 7.0f)
        try {
            var mfile:File?=null
                try{
                    // Every earlier report in the folder is deleted first, so only the file
                    // produced by this call remains to be viewed or shared.
                    cleanupDirectory()
                    val directory = File(
                        Environment.getExternalStorageDirectory(),
                        AppFunctions.reportDirectory
                    )
                    mfile=directory
                }catch (e:Exception)
                {
                    if (document.isOpen)
                        document.close()
                    // This early return skips the toast and leaves the progress bar visible.
                    return
                }

            // mkdir creates only the last folder level and its result is not checked; if it fails,
            // the FileOutputStream below throws and the outer catch reports the error.
            if (!mfile!!.exists()) {
                mfile!!.mkdir()
            }

             mfile= File(mfile, filename)

             // The writer must be bound to the document before open() so that the content added
             // later is streamed into the file.
             PdfWriter.getInstance(document, FileOutputStream(mfile))

            document.open()
            val f = Font(Font.FontFamily.TIMES_ROMAN, 12.0f)
            // Relative weights 20:60:20, and with 100% table width the columns take 20%, 60% and
            // 20% of the space inside the 7-point margins.
            var cellwidth= floatArrayOf(20f,60f,20f)
            val table = PdfPTable(cellwidth)
            table.setWidthPercentage(100.0f)
            val std="Std. :-"+pdfstd
            val cls="CLASS:-"+pdfcls
            val med="Med:-"+pdfmed
            var date_name="Dt.:-"+pdfdate
            val title="Attendance Report".uppercase()
            val Str_date="Date : $pdfdate"
            var f_=f

            // The title and subtitle each span all three columns; only the title is bold and
            // underlined.
            table.addCell(getLabelCell(title,f,0,3,Element.ALIGN_CENTER,Rectangle.NO_BORDER,true,true,  false, false, false, false));
            var subtitle="(Only Absent)".uppercase()
            table.addCell(getLabelCell(subtitle,f,0,3,Element.ALIGN_CENTER,Rectangle.NO_BORDER,true,false,  false, false, false, false));
            // Std, a blank cell and Med fill one three-cell row; the next row puts Class and Date
            // in bold with a bottom border, which separates the header from the table.
            table.addCell(getLabelCell(std, f_, 0, 0, Element.ALIGN_LEFT, 0));
            table.addCell(getLabelCell("", f_, 0, 0, Element.ALIGN_CENTER, 0));
            table.addCell(getLabelCell(med, f_, 0, 0, Element.ALIGN_RIGHT, 0));
            table.addCell(getLabelCell(cls, f_, 0, 0,Element.ALIGN_LEFT, 0,true,false,false,false,true,false));
            table.addCell(getLabelCell("", f_, 0, 0,Element.ALIGN_CENTER, 0,true,false,false,false,true,false));
            table.addCell(getLabelCell(date_name, f_, 0, 0,Element.ALIGN_RIGHT, 0,true,false,false,false,true,false));
            // Two borderless blank cells, each spanning three columns and two rows, add vertical
            // space before the column headings.
            table.addCell(getLabelCell("", f_, 2, 3, Element.ALIGN_LEFT, 0));
            table.addCell(getLabelCell("", f_, 2, 3, Element.ALIGN_LEFT, 0));
            val roll="Roll No".uppercase()
            // Column headings are bold and boxed on all four sides.
            val c_rollno=getLabelCell(roll, f_, 0, 0,Element.ALIGN_LEFT, 0,true,false,true, true, true, true )
            val stu_name= "Student Name".uppercase()
            val c_stu_name=getLabelCell(stu_name, f_, 0, 0 , Element.ALIGN_CENTER, 0,true,false,true, true, true, true)
            val attend="Attendance".uppercase()
            val c_attend=getLabelCell(attend, f_, 0, 0 , Element.ALIGN_RIGHT, 0,true,false,true, true, true, true)
            table.addCell(c_rollno)
            table.addCell(c_stu_name)
            table.addCell(c_attend)
            // i advances once per iteration, so pdfdata[i] is always the same element as list.
            var i=0
            // only absent students are listed
            for(list in pdfdata)
            {
                // If no student is absent, the table holds only the header and column-heading
                // rows.
                if(!pdfdata[i].status)
                {
                    table.addCell(getLabelCell(" "+pdfdata[i].rollNo, f_, 0, 0 , Element.ALIGN_LEFT, 0,false,false,true, true, true, true))
                    table.addCell(getLabelCell("   "+pdfdata[i].studentName, f_, 0, 0 , Element.ALIGN_LEFT, 0,false,false,true, true, true, true))
                    table.addCell(getLabelCell("Absent", f_, 0, 0 , Element.ALIGN_RIGHT, 0,false,false,true, true, true, true))
                }
                i++
            }
            document.add(table)

            document.close()
            // The viewer is loaded only after close(), so it reads a fully written file.
            showpdf()
        } catch (e: Exception) {
            // Any failure while opening, writing or loading ends here, including exceptions raised
            // inside showpdf.
            try {
                e.printStackTrace()
            } catch (ex: Exception) {
            }
            pd.visibility = View.GONE
            Toast.makeText(context!!, "Can Not Create Pdf", Toast.LENGTH_LONG).show()
            if (document.isOpen)
                document.close()
        }

    }

    fun showpdf()
    {
        try {
            val directory = File(
                Environment.getExternalStorageDirectory(),
                AppFunctions.reportDirectory
            )
            // If the folder is missing, nothing is loaded and the progress bar is left visible.
            if (directory.exists()) {
                val file = File(directory, filename)
                var pagenumber = 0
                // Opens at the first page, scrolls vertically and snaps to page boundaries.
                pdfview.fromFile(file).enableSwipe(true).swipeHorizontal(false)
                    .enableDoubletap(true)
                    .defaultPage(pagenumber)
                    .enableAnnotationRendering(false)
                    .password(null)

                    .scrollHandle(null)
                    .enableAntialiasing(true)
                    .spacing(0)
                    .autoSpacing(false)
                    .pageSnap(true)
                    .pageFling(false)
                    .nightMode(false)
                    .load();
                pd.visibility = View.GONE
            }
        }catch (e:Error)
        {
            Toast.makeText(context!!, "Can Not Find Pdf", Toast.LENGTH_LONG).show()
        }
    }
    /**
     * The border argument is ignored: cells from this overload never have a border and use the
     * font as given.
     */
    private fun getLabelCell(labtxt:String,f:Font,rowspan:Int,colspan:Int,halign:Int,border:Int):PdfPCell
    {
        val cell= PdfPCell()
        cell.phrase= Phrase(labtxt,f)
        cell.border=Rectangle.NO_BORDER
        cell.horizontalAlignment=halign
        cell.verticalAlignment=Element.ALIGN_MIDDLE
        if(colspan>0)
            cell.colspan=colspan;
        if(rowspan>0)
            cell.rowspan=rowspan;
        cell.setPadding(3.0f)
        return cell;
    }
    private fun getLabelCell(labtxt: String, f: Font, rowspan: Int, colspan: Int, halign: Int, border: Int, boldfornt:Boolean, underline: Boolean, top:Boolean, left: Boolean, bottom:Boolean, right: Boolean):PdfPCell{
        val cell = PdfPCell()
        // The font is copied so that style changes made here never reach the shared font instance
        // passed in.
        val font = Font(f)
        if(boldfornt)
            // The style is set on a copy of the Font that was passed in, so a bold style set
            // here does not carry over to later cells that share the same instance.
            font.style = Font.BOLD
        if(underline)
            // Underline is OR-ed onto the style, so bold and underline together give
            // BOLD|UNDERLINE; bold alone replaces any style the source font had.
            font.style = font.style or Font.UNDERLINE
        cell.phrase= Phrase(labtxt, font)
        cell.border = Rectangle.NO_BORDER
        if (top)
            // Assigning here instead of OR-ing is harmless because the border starts at NO_BORDER;
            // with all four flags true, the result is a full box.
            cell.border = Rectangle.TOP;
        if (left)
            cell.border = cell.border or Rectangle.LEFT;
        if (bottom)
            cell.border = cell.border or Rectangle.BOTTOM;
        if (right)
            cell.border = cell.border or Rectangle.RIGHT;
        cell.horizontalAlignment = halign
        cell.verticalAlignment = Element.ALIGN_MIDDLE;
        if (colspan > 0)
            cell.colspan = colspan;
        if (rowspan > 0)
            cell.rowspan = rowspan;
        cell.setPadding(3.0f)
        return cell;
    }
    /**
     * Leaves the default PdfPCell border and horizontal alignment untouched; no call in this file
     * uses this overload.
     */
    private fun getLabelCell(labtxt: String, f: Font, rowspan: Int, colspan: Int):PdfPCell{
        val cell = PdfPCell()
        cell.phrase= Phrase(labtxt, f)
        cell.verticalAlignment = Element.ALIGN_MIDDLE
        if (colspan > 0)
            cell.colspan = colspan;
        if (rowspan > 0)
            cell.rowspan = rowspan;
        cell.setPadding(3.0f)
        return cell;
    }

    fun ShareFile() {

        val directory = File(Environment.getExternalStorageDirectory(),
            AppFunctions.reportDirectory
        )
        // Only the folder is checked; a missing report file inside an existing folder still
        // reaches the URI step.
        if (directory.exists()) {
            val file = File(directory,filename)
            // The file is exposed through a content URI whose authority is the package name plus a
            // fixed suffix; getUriForFile throws if the file lies outside the paths configured for
            // that provider.
            val uriForFile = FileProvider.getUriForFile(
                context!!,
                activity!!.packageName + ".my.package.name.provider",
                file
            )
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            // This flag lets the receiving app read the URI; the grantUriPermission call below
            // names only this app's own package.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            ContextWrapper(
                context!!
            ).grantUriPermission(
                activity!!.packageName,
                uriForFile,
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
            intent.type = "application/pdf"
            intent.putExtra(Intent.EXTRA_STREAM, uriForFile as Parcelable)
            // The send intent is started directly, without wrapping it in a chooser.
            startActivity(intent)
        } else {
            Toast.makeText(context!!, "File Not Found", Toast.LENGTH_LONG).show()
        }

    }
    fun cleanupDirectory() {

        val directory = File(Environment.getExternalStorageDirectory(),
            AppFunctions.reportDirectory
        )
        if (directory.isDirectory) {
            // File.delete returns false for non-empty subfolders, so those remain. If list()
            // returns null, the !! throws, and createPdf's inner catch returns early.
            for (s in directory.list()!!) {
                File(directory, s).delete()
            }
        }
    }
    companion object {

    }
}
