-- Stand-in for the market server's data: the database, its tables and a few sample apps.
DROP DATABASE IF EXISTS market;
CREATE DATABASE market CHARACTER SET utf8mb4 COLLATE utf8mb4_unicode_ci;
USE market;

CREATE TABLE categories (
  id INT PRIMARY KEY,
  name VARCHAR(100) NOT NULL
);

CREATE TABLE apps (
  id INT AUTO_INCREMENT PRIMARY KEY,
  category INT NOT NULL REFERENCES categories (id),
  title VARCHAR(100) NOT NULL,
  autor VARCHAR(100) NOT NULL,
  image VARCHAR(255) NOT NULL,
  screenshots TEXT NOT NULL,
  package VARCHAR(255) NOT NULL,
  description TEXT NOT NULL,
  money VARCHAR(20) NOT NULL,
  rating DOUBLE NOT NULL DEFAULT 0,
  votes INT NOT NULL DEFAULT 0,
  views INT NOT NULL DEFAULT 0
);

CREATE TABLE reviews (
  id INT AUTO_INCREMENT PRIMARY KEY,
  app_id INT NOT NULL REFERENCES apps (id),
  android_id VARCHAR(64) NOT NULL,
  phone VARCHAR(100) NOT NULL,
  rating DOUBLE NOT NULL,
  name VARCHAR(100) NOT NULL,
  title VARCHAR(255) NOT NULL,
  review TEXT NOT NULL
);

INSERT INTO categories (id, name) VALUES (1, 'Oyunlar'), (2, 'Təhsil'), (3, 'Musiqi');

INSERT INTO apps (category, title, autor, image, screenshots, package, description, money, rating, votes, views) VALUES
  (1, 'Şahmat', 'Bakı Soft', 'http://localhost:8080/icon1.png',
   'http://localhost:8080/shot1.png,http://localhost:8080/shot2.png', 'az.demo.sahmat',
   'Klassik şahmat oyunu.', 'Pulsuz', 4.5, 2, 5),
  (1, 'Nərd', 'Oyun Studio', 'http://localhost:8080/icon2.png',
   'http://localhost:8080/shot2.png,http://localhost:8080/shot3.png', 'az.demo.nerd',
   'İki nəfərlik nərd.', '1.99 AZN', 3, 2, 5),
  (2, 'Lüğət', 'Dil Evi', 'http://localhost:8080/icon3.png',
   'http://localhost:8080/shot3.png', 'az.demo.luget',
   'Azərbaycan-ingilis lüğəti.', 'Pulsuz', 4, 1, 20),
  (2, 'Riyaziyyat', 'Məktəb Soft', 'http://localhost:8080/icon4.png',
   'http://localhost:8080/shot1.png,http://localhost:8080/shot2.png,http://localhost:8080/shot3.png',
   'az.demo.riyaziyyat', 'Məktəb üçün misallar.', '0.99 AZN', 5, 1, 8);
