/*
 * Shows a list of Answer items in a RecyclerView, one item_answers row per answer, and reports
 * vote taps to the caller. onCreateViewHolder inflates a row, and the holder looks up its views
 * once. onBindViewHolder fills those views from the answer at that position and sets listeners on
 * the two vote buttons. Each tap picks a vote type string from the answer's isUpVoted and
 * isDownVoted flags. It then passes the answer's id as an Int, that string and the answer itself
 * to onVoteAnswer.
 */
package app.qa.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import co.tapcart.app.id_LQlxpVYk5f.R
import com.qualaro.robin.kotlin.customWidget.CustomTextView
import com.qualaro.robin.kotlin.data.model.response.Answer

/**
 * The list is read by position on every bind, so its size and order must match what the
 * RecyclerView was last told.
 */
class AnswerListAdapter(
    private var items: ArrayList<Answer>,
    private var context: Context,
    private val onVoteAnswer: (Int, String, Answer) -> Unit
) : RecyclerView.Adapter<AnswerListAdapter.AnswerViewHolder>() {

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: AnswerViewHolder, position: Int) {
        val item = items[position]
        // Each view is hidden first and shown again only when this answer has its value, so a
        // recycled row keeps nothing of the answer it showed before.
        listOf(holder.bodyText, holder.nameText, holder.icon, holder.upvoteRow, holder.downvoteRow).forEach { it.visibility = View.GONE }
        item.body?.let {
            if(it.isNotEmpty()){
                // The body is shown after the answer_list string and one space; an empty body
                // keeps the row hidden.
                holder.bodyText.text = context.resources.getString(R.string.answer_list)+" "+ item.body
                holder.bodyText.visibility = View.VISIBLE
            }
        }

        item.answererName?.let {
            if(it.isNotEmpty()){
                holder.nameText.text = item.answererName
                holder.nameText.visibility = View.VISIBLE
                // The icon goes with the name, so both stay hidden when the name is null or empty.
                holder.icon.visibility = View.VISIBLE
            }
        }

        item.votesUp?.let {
            // Both vote rows and both counts appear only when votesUp is set; votesDown alone does
            // not show them.
            holder.upvoteRow.visibility = View.VISIBLE
            holder.downvoteRow.visibility = View.VISIBLE
            holder.upvoteCountText.text = item.votesUp.toString()
            holder.downvoteCountText.text = item.votesDown.toString()
        }


       holder.upvoteButton.setOnClickListener {
            // The upvote flag is checked before the downvote flag: upvoted gives "upvote-cancel",
            // downvoted gives "swap-to-upvote", neither gives "upvote". Only the cancel case
            // changes a flag here, setting isUpVoted to false before the callback runs.
            if(item.isUpVoted){
                holder.voteType = "upvote-cancel"
                item.isUpVoted =false
            }else if(item.isDownVoted){
                holder.voteType = "swap-to-upvote"
            }else{
                holder.voteType = "upvote"
            }
           // When the answer has no id, the tap sends nothing.
           item.id?.toInt()?.let { it1 -> onVoteAnswer.invoke(it1,holder.voteType,item) }
        }

        holder.downvoteButton.setOnClickListener {
            // The order mirrors the upvote button: downvoted gives "downvote-cancel", upvoted
            // gives "swap-to-downvote", neither gives "downvote". No flag is changed in this
            // listener.
            if(item.isDownVoted){
                holder.voteType = "downvote-cancel"
            }else if(item.isUpVoted){
                holder.voteType = "swap-to-downvote"
            }else{
                holder.voteType = "downvote"
            }
            item.id?.toInt()?.let { it1 -> onVoteAnswer.invoke(it1,holder.voteType,item) }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_answers, parent, false)
        return AnswerViewHolder(v)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class AnswerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val bodyText : CustomTextView = itemView.findViewById(R.id.answerBody)
        val nameText : CustomTextView = itemView.findViewById(R.id.answererName)
        val icon : ImageView = itemView.findViewById(R.id.answererIcon)
        val upvoteCountText : CustomTextView = itemView.findViewById(R.id.upvoteCount)
        val downvoteCountText : CustomTextView = itemView.findViewById(R.id.downvoteCount)
        val upvoteButton: LinearLayoutCompat = itemView.findViewById(R.id.upvoteButton)
        val downvoteButton: LinearLayoutCompat = itemView.findViewById(R.id.downvoteButton)
        val upvoteRow: LinearLayoutCompat = itemView.findViewById(R.id.upvoteRow)
        val downvoteRow: LinearLayoutCompat = itemView.findViewById(R.id.downvoteRow)
        /**
         * Set by a vote listener just before onVoteAnswer reads it; it has no value until the
         * first tap.
         */
        lateinit var voteType: String

    }
}
