/*
 * Implements UsersInteractor on top of APIManager. Every server call is subscribed on the io
 * scheduler and observed on the Android main thread. An HTTP response that is not successful
 * becomes an error carrying the first server error message, or a fixed fallback text when there is
 * none. Apart from the calls it holds one field, the user picked for the user page, which the list
 * writes and the page reads. Roles come from the UserRole enum, not from the server.
 */
package io.prirerel.pos.ui.presentation.users.interactors

import com.briraren.enumerated.UserRole
import com.briraren.enumerated.UserStatus
import com.briraren.mpos.dto.admin.user.CreateUserDto
import com.briraren.mpos.dto.admin.user.UpdateUserDto
import com.briraren.mpos.dto.admin.user.UserResponse
import io.prirerel.pos.data.api.APIManager
import io.prirerel.pos.data.api.entities.BaseResponse
import io.prirerel.pos.data.api.getErrors
import io.prirerel.pos.ui.presentation.users.entities.UsersData
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.inject
import retrofit2.Response

class UsersInteractorImpl : UsersInteractor {

    private val apiManager: APIManager by inject()

    /**
     * The users list and the user page share this interactor (bound as a single), so the picked
     * user is kept here for the page to read.
     */
    private var userForDetailedView: UserResponse? = null

    override fun getUsers(): Single<UsersData> {
        return apiManager.getUsersList()
            .flatMap {
                if (it.isSuccessful) {
                    // A successful response whose body, response, data or items is null yields an
                    // empty list, not an error.
                    val users = it.body()?.response?.data?.items ?: emptyList()
                    // Blocked users are listed after the others, each group in server order.
                    Single.just(
                        UsersData(
                            users.filter { user -> UserStatus.BLOCKED.name != user.status },
                            users.filter { user -> UserStatus.BLOCKED.name == user.status }
                        )
                    )
                } else {
                    // Any non-2xx status becomes Single.error, so the caller's error branch gets
                    // the message.
                    Single.error(errorOf(it, "unsuccessful users request"))
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun setUserForDetailedView(user: UserResponse?) {
        userForDetailedView = user
    }

    override fun getUserForDetailedView(): UserResponse? = userForDetailedView

    /**
     * Keeps only the enum names that start with POS_, in declaration order. If none match, the
     * list is empty.
     */
    override fun getUserRoles(): List<String> =
        UserRole.values().map { it.name }.filter { it.startsWith("POS_") }

    /**
     * Status defaults to ACTIVE when the user has none. The password goes in as given, null
     * included.
     */
    override fun createUser(user: UserResponse, password: String?): Completable {
        return apiManager.createUser(
            CreateUserDto.builder()
                .firstName(user.firstName)
                .lastName(user.lastName)
                .email(user.email)
                .mobile(user.mobile)
                .countryCode(user.countryCode)
                .role(user.role)
                .pin(user.pin)
                .status(user.status ?: UserStatus.ACTIVE.name)
                .password(password)
                .build()
        )
            .flatMapCompletable { completeOrError(it, "unsuccessful user creation") }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Unlike creation, this sends the id and the status exactly as held, null included, and no
     * password.
     */
    override fun updateUser(user: UserResponse): Completable {
        return apiManager.updateUser(
            UpdateUserDto.builder()
                .id(user.id)
                .firstName(user.firstName)
                .lastName(user.lastName)
                .email(user.email)
                .mobile(user.mobile)
                .countryCode(user.countryCode)
                .role(user.role)
                .pin(user.pin)
                .status(user.status)
                .build()
        )
            .flatMapCompletable { completeOrError(it, "unsuccessful user update") }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Only the HTTP status decides here: a 2xx response counts as success whatever its body
     * contains.
     */
    private fun completeOrError(response: Response<BaseResponse<Any>>, fallback: String): Completable =
        if (response.isSuccessful) Completable.complete() else Completable.error(errorOf(response, fallback))

    /**
     * The first server error message, or the fallback text when the response carries none.
     */
    private fun <T> errorOf(response: Response<BaseResponse<T>>, fallback: String): Throwable {
        val errors = response.getErrors()
        // Only the first error counts. If that error's message is null, the Throwable's message is
        // null and the fallback is not used.
        return Throwable(if (errors.isNotEmpty()) errors[0].message else fallback)
    }

}
