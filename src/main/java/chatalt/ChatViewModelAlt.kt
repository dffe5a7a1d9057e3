package chatalt

import android.content.Context
import app.ui.BaseViewModel
import com.synevik.library.repository.Repository

/**
 * State of the knowledge-base host screen: the SDK options (theme) and the branding switch, both
 * from BaseViewModel.
 */
class ChatViewModelAlt(application: Context, repository: Repository) :
    BaseViewModel(application, repository)
