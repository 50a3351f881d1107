/*
 * Shows questions as expandable rows, each with a nested list of its answers. Every bind builds a
 * new AnswerListAdapter from the question's answers. Each nested adapter gets the same
 * onVoteAnswer, so votes from any question reach one handler. The question's isExpandable flag
 * decides whether the answers show and which arrow is drawn. Tapping the header flips that flag
 * and rebinds every row.
 */
package app.qa.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.tapcart.app.id_LQlxpVYk5f.R
import com.qualaro.robin.kotlin.customWidget.CustomTextView
import com.qualaro.robin.kotlin.data.model.response.Answer
import com.qualaro.robin.kotlin.data.model.response.Question

class QuestionListAdapter(
    private var questions: ArrayList<Question>,
    private var context: Context,
    private var onVoteAnswer: (Int, String, Answer) -> Unit
) : RecyclerView.Adapter<QuestionListAdapter.QuestionViewHolder>() {

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
        val item = questions[position]

        // The title is the question_list string, a space, then the question body.
        holder.titleText.text = context.resources.getString(R.string.question_list)+" "+item.body

        // A fresh layout manager is given to the nested list on each bind.
        holder.answersList.layoutManager = LinearLayoutManager(context)

        // When answers is null the list is left without an adapter, so a recycled holder shows
        // no answers of the question it showed before.
        holder.answersList.adapter = null
        item.answers?.let {

            var answerListAdapter = AnswerListAdapter(
                items = item.answers as ArrayList<Answer>,
                context = context,
                onVoteAnswer = onVoteAnswer
            )
            holder.answersList.adapter = answerListAdapter

        }

        // Expanded shows the answers with the up arrow; collapsed hides them and shows the down
        // arrow.
        if(item.isExpandable){
            holder.answersList.visibility = View.VISIBLE
            holder.arrowIcon.background = ContextCompat.getDrawable(context, R.drawable.ic_baseline_keyboard_arrow_up_24)
        }else{
            holder.answersList.visibility = View.GONE
            holder.arrowIcon.background = ContextCompat.getDrawable(context, R.drawable.ic_baseline_keyboard_arrow_down_24)
        }

        holder.header.setOnClickListener {
            // Uses the position captured at bind time. For example, false becomes true, and the
            // rebind shows the answers and the up arrow; notifyDataSetChanged redraws every row,
            // not only this one.
            item.isExpandable = !questions[position].isExpandable
            notifyDataSetChanged()
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_questions, parent, false)
        // Replaces the constructor's context with the parent's, so later string and drawable
        // lookups use the RecyclerView's context.
        context = parent.context
        return QuestionViewHolder(v)
    }

    override fun getItemCount(): Int {
        return questions.size
    }

    class QuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
       val titleText: CustomTextView = itemView.findViewById(R.id.questionBody)
       val answersList: RecyclerView = itemView.findViewById(R.id.answersList)
       val arrowIcon : ImageView = itemView.findViewById(R.id.expandArrow)
       val header : RelativeLayout = itemView.findViewById(R.id.questionHeader)
    }
}
