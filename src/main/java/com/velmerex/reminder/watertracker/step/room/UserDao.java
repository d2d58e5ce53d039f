/*
 * Declares reading, inserting and updating the one user row; there is no delete.
 */
package com.velmerex.reminder.watertracker.step.room;

/**
 * Access to the user row. UserDatabase_Impl.userDao() supplies UserDaoImpl for it.
 */
public interface UserDao {

    User getUser();

    void insertUser(User user);

    void updateUser(User user);
}
